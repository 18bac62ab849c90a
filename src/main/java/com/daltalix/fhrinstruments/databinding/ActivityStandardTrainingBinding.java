/*
 * Gives typed, non-null references to the children of the activity_standard_training layout, using
 * the same inflate-then-bind path as the evaluation screen's binding and many of the same ids.
 * bind looks up twenty-seven children in a fixed order and stops at the first absent id. One
 * child, llTrainingArgs, is not stored as a raw view: bind wraps it in a
 * LayoutTrainingArgsBinding, so this binding owns a second binding for that subtree. The private
 * constructor only stores what bind found. getRoot returns the LinearLayout that heads the tree.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.productive.widget.DrawView1;

/**
 * Built only by bind through the private constructor, so every public field, including the nested
 * binding, is set before a caller can see the instance.
 */
public final class ActivityStandardTrainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AAChartView aaChartView;

  @NonNull
  public final AAChartView chartPreview;

  @NonNull
  public final ConstraintLayout constraintBottom;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout ll;

  /**
   * Declared as a TextView, so the view under the id llChart must be a TextView for bind to
   * succeed.
   */
  @NonNull
  public final TextView llChart;

  @NonNull
  public final LinearLayout llLeftImg;

  @NonNull
  public final LinearLayout llStartPauseAndContinue;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Nested binding for the subtree under llTrainingArgs; code reaches that subtree's children
   * through this object's own fields, not directly through this class.
   */
  @NonNull
  public final LayoutTrainingArgsBinding llTrainingArgs;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final ProgressBar seekBarWeight;

  @NonNull
  public final ConstraintLayout topConlayout;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPlayType;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final DrawView1 viewBatter;

  /**
   * Stores the views and the nested binding that bind resolved, with no checks of its own; only
   * bind calls it.
   */
  private ActivityStandardTrainingBinding(@NonNull LinearLayout rootView,
      @NonNull AAChartView aaChartView, @NonNull AAChartView chartPreview,
      @NonNull ConstraintLayout constraintBottom, @NonNull ImageView ivBluetooth,
      @NonNull ImageView ivStart, @NonNull ImageView ivVoice, @NonNull ImageView leftImg,
      @NonNull LinearLayout ll, @NonNull TextView llChart, @NonNull LinearLayout llLeftImg,
      @NonNull LinearLayout llStartPauseAndContinue, @NonNull LinearLayout llStop,
      @NonNull LinearLayout llTop, @NonNull LayoutTrainingArgsBinding llTrainingArgs,
      @NonNull LinearLayout llVoice, @NonNull ProgressBar seekBarWeight,
      @NonNull ConstraintLayout topConlayout, @NonNull TextView tvBattery, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvPlayType, @NonNull TextView tvStart,
      @NonNull TextView tvStartTime, @NonNull TextView tvTime, @NonNull TextView tvTotalTime,
      @NonNull TextView tvUnit, @NonNull DrawView1 viewBatter) {
    this.rootView = rootView;
    this.aaChartView = aaChartView;
    this.chartPreview = chartPreview;
    this.constraintBottom = constraintBottom;
    this.ivBluetooth = ivBluetooth;
    this.ivStart = ivStart;
    this.ivVoice = ivVoice;
    this.leftImg = leftImg;
    this.ll = ll;
    this.llChart = llChart;
    this.llLeftImg = llLeftImg;
    this.llStartPauseAndContinue = llStartPauseAndContinue;
    this.llStop = llStop;
    this.llTop = llTop;
    this.llTrainingArgs = llTrainingArgs;
    this.llVoice = llVoice;
    this.seekBarWeight = seekBarWeight;
    this.topConlayout = topConlayout;
    this.tvBattery = tvBattery;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPlayType = tvPlayType;
    this.tvStart = tvStart;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
    this.tvTotalTime = tvTotalTime;
    this.tvUnit = tvUnit;
    this.viewBatter = viewBatter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params. attachToRoot stays false so that the
    // inflater returns the layout's own root, which is the view bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_standard_training, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up below the given root, and the LinearLayout cast of the root happens
   * only after every lookup has passed. A wrong root type therefore surfaces as
   * ClassCastException, not as the missing-id message.
   */
  @NonNull
  public static ActivityStandardTrainingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each break lands past the return, at the throw below, with id still holding the last id
    // tried. If llStop and tv_unit are both missing, for instance, only llStop is named.
    missingId: {
      // The generic lookup is cast to the local's declared type on assignment, so a view of a
      // different class under this id throws ClassCastException here rather than counting as
      // missing.
      id = R.id.aa_chart_view;
      AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
      if (aaChartView == null) {
        break missingId;
      }

      id = R.id.chart_preview;
      AAChartView chartPreview = ViewBindings.findChildViewById(rootView, id);
      if (chartPreview == null) {
        break missingId;
      }

      id = R.id.constraint_bottom;
      ConstraintLayout constraintBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintBottom == null) {
        break missingId;
      }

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

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llChart;
      TextView llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.ll_leftImg;
      LinearLayout llLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg == null) {
        break missingId;
      }

      id = R.id.llStartPauseAndContinue;
      LinearLayout llStartPauseAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (llStartPauseAndContinue == null) {
        break missingId;
      }

      id = R.id.llStop;
      LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
      if (llStop == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llTrainingArgs;
      // Fetched as a plain View because it only serves as the root handed to the nested binding;
      // no widget-type cast is applied here.
      View llTrainingArgs = ViewBindings.findChildViewById(rootView, id);
      if (llTrainingArgs == null) {
        break missingId;
      }
      // This wrapping happens partway through the sequence, so any exception raised by
      // LayoutTrainingArgsBinding.bind appears before ll_voice and the later ids are checked.
      LayoutTrainingArgsBinding binding_llTrainingArgs = LayoutTrainingArgsBinding.bind(llTrainingArgs);

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.seek_bar_weight;
      ProgressBar seekBarWeight = ViewBindings.findChildViewById(rootView, id);
      if (seekBarWeight == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      ConstraintLayout topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_batter;
      DrawView1 viewBatter = ViewBindings.findChildViewById(rootView, id);
      if (viewBatter == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed. The wrapped binding, not the raw
      // llTrainingArgs view, goes into the constructor, and argument order must match the
      // constructor's parameters exactly, since a swap between same-typed views would still
      // compile.
      return new ActivityStandardTrainingBinding((LinearLayout) rootView, aaChartView, chartPreview,
          constraintBottom, ivBluetooth, ivStart, ivVoice, leftImg, ll, llChart, llLeftImg,
          llStartPauseAndContinue, llStop, llTop, binding_llTrainingArgs, llVoice, seekBarWeight,
          topConlayout, tvBattery, tvName, tvNum, tvPlayType, tvStart, tvStartTime, tvTime,
          tvTotalTime, tvUnit, viewBatter);
    }
    // Converts the failing numeric id into its package:id/name form so the message names the
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with unresolved fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
