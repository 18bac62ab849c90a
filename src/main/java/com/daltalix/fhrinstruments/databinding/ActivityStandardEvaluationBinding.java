/*
 * Gives an activity typed, non-null references to the children of the activity_standard_evaluation
 * layout, so it does not need repeated id lookups. A caller either calls inflate, which builds the
 * view tree from the layout resource and hands its root to bind, or calls bind directly on a tree
 * that is already inflated. bind resolves each child id in a fixed order and stops at the first
 * one that is absent. When all are found, bind passes them to the private constructor, the only
 * place the final fields are set. getRoot returns the LinearLayout at the top of the tree.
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
 * Instances come only from bind, because the constructor is private, so every field is already
 * filled and non-null once a caller holds an instance.
 */
public final class ActivityStandardEvaluationBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it stays private and is exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two views of the same chart class live in this layout under separate ids, aa_chart_view and
   * chart_preview, so data meant for one must not be sent to the other by mistake.
   */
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

  @NonNull
  public final LinearLayout llLeftImg;

  @NonNull
  public final LinearLayout llPauseAndContinue;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final ProgressBar seekBarWeight;

  @NonNull
  public final ConstraintLayout topConlayout;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvMax;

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

  /**
   * Custom widget found under the id view_batter; bind checks it for presence like any other child
   * and handles it no differently.
   */
  @NonNull
  public final DrawView1 viewBatter;

  private ActivityStandardEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull AAChartView aaChartView, @NonNull AAChartView chartPreview,
      @NonNull ConstraintLayout constraintBottom, @NonNull ImageView ivBluetooth,
      @NonNull ImageView ivStart, @NonNull ImageView ivVoice, @NonNull ImageView leftImg,
      @NonNull LinearLayout ll, @NonNull LinearLayout llLeftImg,
      @NonNull LinearLayout llPauseAndContinue, @NonNull LinearLayout llStart,
      @NonNull LinearLayout llVoice, @NonNull ProgressBar seekBarWeight,
      @NonNull ConstraintLayout topConlayout, @NonNull TextView tvBattery, @NonNull TextView tvMax,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPlayType,
      @NonNull TextView tvStart, @NonNull TextView tvStartTime, @NonNull TextView tvTime,
      @NonNull TextView tvTotalTime, @NonNull TextView tvUnit, @NonNull DrawView1 viewBatter) {
    this.rootView = rootView;
    this.aaChartView = aaChartView;
    this.chartPreview = chartPreview;
    this.constraintBottom = constraintBottom;
    this.ivBluetooth = ivBluetooth;
    this.ivStart = ivStart;
    this.ivVoice = ivVoice;
    this.leftImg = leftImg;
    this.ll = ll;
    this.llLeftImg = llLeftImg;
    this.llPauseAndContinue = llPauseAndContinue;
    this.llStart = llStart;
    this.llVoice = llVoice;
    this.seekBarWeight = seekBarWeight;
    this.topConlayout = topConlayout;
    this.tvBattery = tvBattery;
    this.tvMax = tvMax;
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

  /**
   * With no parent, the inflater has no container to build layout params from, so the layout_*
   * attributes on the layout's root element are not applied to the returned root.
   */
  @NonNull
  public static ActivityStandardEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent without adding the view. When attachToRoot is true, inflate returns the parent
    // instead of the new root, which is why the adding is done by hand below and bind always gets
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_standard_evaluation, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout whose root is a LinearLayout. Children are
   * looked up below the root. The root is cast only after every child has been found, so a wrong
   * root type shows up as ClassCastException rather than as the missing-id message.
   */
  @NonNull
  public static ActivityStandardEvaluationBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the id that failed. For example, if both tv_max and tv_unit are absent, the
    // search stops at tv_max and only that name is reported.
    missingId: {
      // The generic lookup result is assigned to a typed local through an unchecked cast. A view
      // of another class under this id therefore throws ClassCastException on this line instead of
      // being reported as missing.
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

      id = R.id.ll_leftImg;
      LinearLayout llLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg == null) {
        break missingId;
      }

      id = R.id.llPauseAndContinue;
      LinearLayout llPauseAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (llPauseAndContinue == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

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

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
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

      // Reached only when all twenty-five children were found. Arguments must follow the
      // constructor's parameter order exactly; many neighbouring parameters share a type, so a
      // swap would still compile but bind the wrong view.
      return new ActivityStandardEvaluationBinding((LinearLayout) rootView, aaChartView,
          chartPreview, constraintBottom, ivBluetooth, ivStart, ivVoice, leftImg, ll, llLeftImg,
          llPauseAndContinue, llStart, llVoice, seekBarWeight, topConlayout, tvBattery, tvMax,
          tvName, tvNum, tvPlayType, tvStart, tvStartTime, tvTime, tvTotalTime, tvUnit, viewBatter);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message shows the
    // layout id (for example one ending in id/tv_max) rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that no longer matches this class fails here with an exception, not a null return,
    // so a caller never holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
