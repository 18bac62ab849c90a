/*
 * Binds the premature-detail layout, rooted at a NestedScrollView, to typed fields: a fetal-heart
 * play chart, an FHRSeekBar, ten text views, three linear layouts, two plain Views, and an
 * included header wrapped in its own HeartEvaluationViewBinding. inflate builds the tree from the
 * layout resource and hands the root to bind. bind checks eighteen ids in a fixed order, stops at
 * the first one that is missing, and throws an exception carrying its resource name. A successful
 * bind yields an object whose references never change.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.chart.premature.detail.ADDetailFetalHeartPlayChart;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.fetalheart.view.FHRSeekBar;

public final class ActivityPrematureDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ADDetailFetalHeartPlayChart adFetalHeartPlayChart;

  @NonNull
  public final TextView buttonFetal;

  @NonNull
  public final TextView fetalHeartRate;

  @NonNull
  public final TextView fetalMovements;

  /**
   * headerBottom and holderLine are declared as plain View, so code using them gets only View
   * methods unless it casts.
   */
  @NonNull
  public final View headerBottom;

  @NonNull
  public final View holderLine;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearDate;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view; the header's own
   * child views are reached through its fields.
   */
  @NonNull
  public final HeartEvaluationViewBinding llDeviceHeader;

  @NonNull
  public final LinearLayout llListen;

  @NonNull
  public final FHRSeekBar sbProgress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFetalHeartMark;

  @NonNull
  public final TextView tvFetalWeek;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvRangeTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private: bind passes every argument after its null check, with the header already wrapped.
   */
  private ActivityPrematureDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ADDetailFetalHeartPlayChart adFetalHeartPlayChart, @NonNull TextView buttonFetal,
      @NonNull TextView fetalHeartRate, @NonNull TextView fetalMovements,
      @NonNull View headerBottom, @NonNull View holderLine, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearDate, @NonNull HeartEvaluationViewBinding llDeviceHeader,
      @NonNull LinearLayout llListen, @NonNull FHRSeekBar sbProgress, @NonNull TextView tvDate,
      @NonNull TextView tvFetalHeartMark, @NonNull TextView tvFetalWeek, @NonNull TextView tvMark,
      @NonNull TextView tvRangeTime, @NonNull TextView tvTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.adFetalHeartPlayChart = adFetalHeartPlayChart;
    this.buttonFetal = buttonFetal;
    this.fetalHeartRate = fetalHeartRate;
    this.fetalMovements = fetalMovements;
    this.headerBottom = headerBottom;
    this.holderLine = holderLine;
    this.linear = linear;
    this.linearDate = linearDate;
    this.llDeviceHeader = llDeviceHeader;
    this.llListen = llListen;
    this.sbProgress = sbProgress;
    this.tvDate = tvDate;
    this.tvFetalHeartMark = tvFetalHeartMark;
    this.tvFetalWeek = tvFetalWeek;
    this.tvMark = tvMark;
    this.tvRangeTime = tvRangeTime;
    this.tvTime = tvTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrematureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrematureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, while parent still
    // supplies layout parameters; attaching happens below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_premature_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrematureDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw after this block, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.adFetalHeartPlayChart;
      ADDetailFetalHeartPlayChart adFetalHeartPlayChart = ViewBindings.findChildViewById(rootView, id);
      if (adFetalHeartPlayChart == null) {
        break missingId;
      }

      id = R.id.buttonFetal;
      TextView buttonFetal = ViewBindings.findChildViewById(rootView, id);
      if (buttonFetal == null) {
        break missingId;
      }

      id = R.id.fetal_heart_rate;
      TextView fetalHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (fetalHeartRate == null) {
        break missingId;
      }

      id = R.id.fetal_movements;
      TextView fetalMovements = ViewBindings.findChildViewById(rootView, id);
      if (fetalMovements == null) {
        break missingId;
      }

      id = R.id.header_bottom;
      View headerBottom = ViewBindings.findChildViewById(rootView, id);
      if (headerBottom == null) {
        break missingId;
      }

      id = R.id.holder_line;
      View holderLine = ViewBindings.findChildViewById(rootView, id);
      if (holderLine == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linearDate;
      LinearLayout linearDate = ViewBindings.findChildViewById(rootView, id);
      if (linearDate == null) {
        break missingId;
      }

      id = R.id.ll_device_header;
      // The included header is found as a plain View first, so its absence is reported through the
      // same missingId path.
      View llDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeader == null) {
        break missingId;
      }
      // Wrapping runs only after the null check, so HeartEvaluationViewBinding.bind always
      // receives a view; any exception it throws is not caught here and leaves bind directly.
      HeartEvaluationViewBinding binding_llDeviceHeader = HeartEvaluationViewBinding.bind(llDeviceHeader);

      // If the header is missing, llListen and every view after it are never searched.
      id = R.id.llListen;
      LinearLayout llListen = ViewBindings.findChildViewById(rootView, id);
      if (llListen == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      // The lookup is generic, so the assignment fixes the type as FHRSeekBar; a view of another
      // class under this id fails with ClassCastException.
      FHRSeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFetalHeartMark;
      TextView tvFetalHeartMark = ViewBindings.findChildViewById(rootView, id);
      if (tvFetalHeartMark == null) {
        break missingId;
      }

      id = R.id.tvFetalWeek;
      TextView tvFetalWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvFetalWeek == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvRangeTime;
      TextView tvRangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast; the wrapped header binding, not the raw
      // View, goes into llDeviceHeader.
      return new ActivityPrematureDetailBinding((NestedScrollView) rootView, adFetalHeartPlayChart,
          buttonFetal, fetalHeartRate, fetalMovements, headerBottom, holderLine, linear, linearDate,
          binding_llDeviceHeader, llListen, sbProgress, tvDate, tvFetalHeartMark, tvFetalWeek,
          tvMark, tvRangeTime, tvTime, tvTotalTime);
    }
    // Example: if every view up to tvFetalWeek exists but tvMark does not, id equals R.id.tvMark
    // and the message names it; tvRangeTime, tvTime and tvTotalTime are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
