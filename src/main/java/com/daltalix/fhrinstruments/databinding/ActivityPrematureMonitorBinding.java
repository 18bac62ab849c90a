/*
 * Wraps the inflated monitor layout in an object whose public fields give typed access to its
 * child views, one for each id the layout must contain. Callers get an instance in one of two
 * ways: inflate builds R.layout.activity_premature_monitor and then hands it to bind, or bind is
 * called directly on a view tree that already exists. bind looks up every required id in a fixed
 * order and builds the binding only when all of them are present; otherwise it throws, naming the
 * first id it could not find. The instance holds no state beyond these references, which the
 * private constructor sets once.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.chart.premature.PrematureFetalHeartChart;
import com.daltalix.fhrinstruments.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Instances exist only through bind, because the constructor is private, so every reference held
 * here came from a successful lookup.
 */
public final class ActivityPrematureMonitorBinding implements ViewBinding {
  /**
   * The view that bind was given, kept private and exposed through getRoot; it must be a
   * FrameLayout, or the cast in bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field here, this is set once and is never null in a constructed binding, so
   * callers can read it without checks.
   */
  @NonNull
  public final TextView TvFetalMove;

  @NonNull
  public final PrematureFetalHeartChart aDFetalHeartChart;

  @NonNull
  public final AVLoadingIndicatorView adloadingview;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutTitle;

  @NonNull
  public final TextView fetalHeartRate;

  @NonNull
  public final TextView fetalMovements;

  @NonNull
  public final View holderLine;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearDate;

  /**
   * This is not a view but a nested binding built over the header subtree, so the header's views
   * are reached through that binding's members rather than through fields here.
   */
  @NonNull
  public final EarlyFhrHeaderBinding llDeviceHeader;

  @NonNull
  public final ProgressBar pbTip;

  @NonNull
  public final TextView tvConnection;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFetalHeartMark;

  @NonNull
  public final TextView tvFetalWeek;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvReconnectText;

  @NonNull
  public final TextView tvStarts;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTime;

  private ActivityPrematureMonitorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView TvFetalMove, @NonNull PrematureFetalHeartChart aDFetalHeartChart,
      @NonNull AVLoadingIndicatorView adloadingview, @NonNull ConstraintLayout constraint,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayoutTitle,
      @NonNull TextView fetalHeartRate, @NonNull TextView fetalMovements, @NonNull View holderLine,
      @NonNull ImageView imgBack, @NonNull LinearLayout linear, @NonNull LinearLayout linearDate,
      @NonNull EarlyFhrHeaderBinding llDeviceHeader, @NonNull ProgressBar pbTip,
      @NonNull TextView tvConnection, @NonNull TextView tvDate, @NonNull TextView tvFetalHeartMark,
      @NonNull TextView tvFetalWeek, @NonNull TextView tvMark, @NonNull TextView tvReconnectText,
      @NonNull TextView tvStarts, @NonNull TextView tvStop, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.TvFetalMove = TvFetalMove;
    this.aDFetalHeartChart = aDFetalHeartChart;
    this.adloadingview = adloadingview;
    this.constraint = constraint;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutTitle = constraintLayoutTitle;
    this.fetalHeartRate = fetalHeartRate;
    this.fetalMovements = fetalMovements;
    this.holderLine = holderLine;
    this.imgBack = imgBack;
    this.linear = linear;
    this.linearDate = linearDate;
    this.llDeviceHeader = llDeviceHeader;
    this.pbTip = pbTip;
    this.tvConnection = tvConnection;
    this.tvDate = tvDate;
    this.tvFetalHeartMark = tvFetalHeartMark;
    this.tvFetalWeek = tvFetalWeek;
    this.tvMark = tvMark;
    this.tvReconnectText = tvReconnectText;
    this.tvStarts = tvStarts;
    this.tvStop = tvStop;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same root on every call, narrowed from View to FrameLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrematureMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root's XML layout attributes are not turned into
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrematureMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate fitting layout params for the root;
    // attachment is always false here and is done separately below, so the returned root is the
    // inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_premature_monitor, parent, false);
    // If the flag is true and the parent is null, this throws NullPointerException before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrematureMonitorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming exactly the view that
      // failed; for example, if both tvConnection and tvTime were absent, the message would name
      // tvConnection because its check comes first.
      id = R.id.TvFetalMove;
      // findChildViewById searches below rootView, so a matching id anywhere in the subtree, not
      // only in a direct child, satisfies the check.
      TextView TvFetalMove = ViewBindings.findChildViewById(rootView, id);
      if (TvFetalMove == null) {
        break missingId;
      }

      id = R.id.aDFetalHeartChart;
      PrematureFetalHeartChart aDFetalHeartChart = ViewBindings.findChildViewById(rootView, id);
      if (aDFetalHeartChart == null) {
        break missingId;
      }

      id = R.id.adloadingview;
      AVLoadingIndicatorView adloadingview = ViewBindings.findChildViewById(rootView, id);
      if (adloadingview == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTitle;
      ConstraintLayout constraintLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTitle == null) {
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

      id = R.id.holder_line;
      View holderLine = ViewBindings.findChildViewById(rootView, id);
      if (holderLine == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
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
      // Looked up as a plain View because it is passed to EarlyFhrHeaderBinding.bind rather than
      // stored directly.
      View llDeviceHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeaderView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything that call requires of the header subtree is
      // enforced there, ahead of the checks from pbTip onward.
      EarlyFhrHeaderBinding llDeviceHeader = EarlyFhrHeaderBinding.bind(llDeviceHeaderView);

      id = R.id.pbTip;
      ProgressBar pbTip = ViewBindings.findChildViewById(rootView, id);
      if (pbTip == null) {
        break missingId;
      }

      id = R.id.tvConnection;
      TextView tvConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvConnection == null) {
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

      id = R.id.tvReconnectText;
      TextView tvReconnectText = ViewBindings.findChildViewById(rootView, id);
      if (tvReconnectText == null) {
        break missingId;
      }

      id = R.id.tvStarts;
      TextView tvStarts = ViewBindings.findChildViewById(rootView, id);
      if (tvStarts == null) {
        break missingId;
      }

      id = R.id.tvStop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the root is cast to FrameLayout here, so a
      // root of another type fails even when every id is present.
      return new ActivityPrematureMonitorBinding((FrameLayout) rootView, TvFetalMove,
          aDFetalHeartChart, adloadingview, constraint, constraintLayout, constraintLayoutTitle,
          fetalHeartRate, fetalMovements, holderLine, imgBack, linear, linearDate, llDeviceHeader,
          pbTip, tvConnection, tvDate, tvFetalHeartMark, tvFetalWeek, tvMark, tvReconnectText,
          tvStarts, tvStop, tvTime);
    }
    // Turns the numeric id into its resource name so the message is readable; for example, it ends
    // in id/tvTime when tvTime was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals that the layout lacks a required view, instead of a null
    // field surfacing later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
