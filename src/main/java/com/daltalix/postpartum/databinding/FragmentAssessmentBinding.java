/*
 * Maps the fragment_assessment layout onto typed fields for its buttons, charts, status icons and
 * text. inflate creates the tree and passes its root to bind. bind checks twenty-three ids in a
 * fixed order and stops at the first one it cannot find. One entry is an included sub-layout: its
 * view is handed to LayoutInflatePressureArgsNewBinding.bind, and the resulting binding object,
 * not the raw view, is stored. Apart from getRoot and the static factories, the class is a holder
 * of final references that callers read directly.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.postpartum.R;
import com.daltalix.postpartum.widget.BiofeedbackChartView;
import com.daltalix.postpartum.widget.DrawView2;
import com.daltalix.postpartum.widget.PreViewChart;

public final class FragmentAssessmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnEndWork;

  @NonNull
  public final LinearLayout btnPause;

  @NonNull
  public final TextView btnSkipWarmUp;

  @NonNull
  public final LinearLayout btnStartInflate;

  @NonNull
  public final LinearLayout btnVoice;

  @NonNull
  public final PreViewChart chartPreview;

  @NonNull
  public final BiofeedbackChartView chartView;

  /**
   * Holds the nested binding built from the included view, so its children are reached as
   * inflateView.<field> rather than by another lookup.
   */
  @NonNull
  public final LayoutInflatePressureArgsNewBinding inflateView;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llback;

  @NonNull
  public final LinearLayout lltop;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvPlayType;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DrawView2 viewBatter;

  /**
   * Private. Arguments arrive from bind in the same order as its lookups, already null-checked.
   */
  private FragmentAssessmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnEndWork, @NonNull LinearLayout btnPause,
      @NonNull TextView btnSkipWarmUp, @NonNull LinearLayout btnStartInflate,
      @NonNull LinearLayout btnVoice, @NonNull PreViewChart chartPreview,
      @NonNull BiofeedbackChartView chartView,
      @NonNull LayoutInflatePressureArgsNewBinding inflateView, @NonNull ImageView ivBluetooth,
      @NonNull ImageView ivStart, @NonNull ImageView ivVoice, @NonNull ImageView leftImg,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llNormal, @NonNull LinearLayout llPreview,
      @NonNull LinearLayout llback, @NonNull LinearLayout lltop, @NonNull TextView tvBattery,
      @NonNull TextView tvPlayType, @NonNull TextView tvStart, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull DrawView2 viewBatter) {
    this.rootView = rootView;
    this.btnEndWork = btnEndWork;
    this.btnPause = btnPause;
    this.btnSkipWarmUp = btnSkipWarmUp;
    this.btnStartInflate = btnStartInflate;
    this.btnVoice = btnVoice;
    this.chartPreview = chartPreview;
    this.chartView = chartView;
    this.inflateView = inflateView;
    this.ivBluetooth = ivBluetooth;
    this.ivStart = ivStart;
    this.ivVoice = ivVoice;
    this.leftImg = leftImg;
    this.llBottom = llBottom;
    this.llNormal = llNormal;
    this.llPreview = llPreview;
    this.llback = llback;
    this.lltop = lltop;
    this.tvBattery = tvBattery;
    this.tvPlayType = tvPlayType;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBatter = viewBatter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is this layout's root, then attaches it by
    // hand when asked. This means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any lookup that returns null jumps past the return to the throw. Because id is assigned
    // before each lookup, it names the first missing view.
    missingId: {
      id = R.id.btnEndWork;
      LinearLayout btnEndWork = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWork == null) {
        break missingId;
      }

      id = R.id.btnPause;
      LinearLayout btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnSkipWarmUp;
      TextView btnSkipWarmUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipWarmUp == null) {
        break missingId;
      }

      id = R.id.btnStartInflate;
      LinearLayout btnStartInflate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartInflate == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      LinearLayout btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.chartPreview;
      PreViewChart chartPreview = ViewBindings.findChildViewById(rootView, id);
      if (chartPreview == null) {
        break missingId;
      }

      id = R.id.chartView;
      BiofeedbackChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      // The included view is only null-checked here. It is then passed whole to the nested
      // binding, which resolves its own children.
      id = R.id.inflateView;
      View inflateView = ViewBindings.findChildViewById(rootView, id);
      if (inflateView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even if a later id turns
      // out to be missing and the bind then throws.
      LayoutInflatePressureArgsNewBinding binding_inflateView = LayoutInflatePressureArgsNewBinding.bind(inflateView);

      // Ids written with underscores, such as iv_bluetooth, are exposed under camel-case field
      // names such as ivBluetooth. Search the layout by the id, not the field.
      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llNormal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.llPreview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      id = R.id.lltop;
      LinearLayout lltop = ViewBindings.findChildViewById(rootView, id);
      if (lltop == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_play_type;
      TextView tvPlayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayType == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_batter;
      DrawView2 viewBatter = ViewBindings.findChildViewById(rootView, id);
      if (viewBatter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentAssessmentBinding((ConstraintLayout) rootView, btnEndWork, btnPause,
          btnSkipWarmUp, btnStartInflate, btnVoice, chartPreview, chartView,
          binding_inflateView, ivBluetooth, ivStart, ivVoice, leftImg, llBottom, llNormal, llPreview,
          llback, lltop, tvBattery, tvPlayType, tvStart, tvTime, tvTitle, viewBatter);
    }
    // Reached only by a break, with id holding the first missing view. getResourceName turns it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
