/*
 * Binds the blood sugar recording layout under a RelativeLayout root. The layout holds a ruler, a
 * direction view, meal and sugar type recycler views, advice and meal tip texts, a bottom bar and
 * an included header. inflate inflates the layout and delegates to bind. bind looks up nineteen
 * views by id one after another and throws a NullPointerException naming the first missing id. The
 * header is wrapped in its own binding class rather than kept as a raw View.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.view.MetricRulerView;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bloodsugar.widget.MealRecyclerView;
import com.daltalix.fhrinstruments.homehealth.bloodsugar.widget.SugarTypeRecyclerView;
import com.daltalix.fhrinstruments.homehealth.view.BloodSugarDirectionView;

public final class ActivityBloodSugarRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bloodConstraintlayout;

  @NonNull
  public final BloodSugarDirectionView bloodSugarDirectionView;

  @NonNull
  public final MetricRulerView bloodSugarRuler;

  @NonNull
  public final TextView bloodText;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final HeaderBloodSugarRecordBinding headerLayout;

  @NonNull
  public final ImageView imgAdviceBg;

  @NonNull
  public final ImageView imgMealBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMeasuringTime;

  @NonNull
  public final MealRecyclerView mealRecyclerView;

  @NonNull
  public final TextView standard;

  @NonNull
  public final SugarTypeRecyclerView sugarTypeRecyclerView;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvAdviceTip;

  @NonNull
  public final TextView tvManualAdd;

  @NonNull
  public final TextView tvMealTip;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances only come from bind, which passes each argument after its null check.
   * Every field is therefore non-null.
   */
  private ActivityBloodSugarRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bloodConstraintlayout,
      @NonNull BloodSugarDirectionView bloodSugarDirectionView,
      @NonNull MetricRulerView bloodSugarRuler, @NonNull TextView bloodText,
      @NonNull ScrollView content, @NonNull HeaderBloodSugarRecordBinding headerLayout,
      @NonNull ImageView imgAdviceBg, @NonNull ImageView imgMealBg,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llMeasuringTime,
      @NonNull MealRecyclerView mealRecyclerView, @NonNull TextView standard,
      @NonNull SugarTypeRecyclerView sugarTypeRecyclerView, @NonNull TextView tvAdvice,
      @NonNull TextView tvAdviceTip, @NonNull TextView tvManualAdd, @NonNull TextView tvMealTip,
      @NonNull TextView tvOptions, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bloodConstraintlayout = bloodConstraintlayout;
    this.bloodSugarDirectionView = bloodSugarDirectionView;
    this.bloodSugarRuler = bloodSugarRuler;
    this.bloodText = bloodText;
    this.content = content;
    this.headerLayout = headerLayout;
    this.imgAdviceBg = imgAdviceBg;
    this.imgMealBg = imgMealBg;
    this.llBottom = llBottom;
    this.llMeasuringTime = llMeasuringTime;
    this.mealRecyclerView = mealRecyclerView;
    this.standard = standard;
    this.sugarTypeRecyclerView = sugarTypeRecyclerView;
    this.tvAdvice = tvAdvice;
    this.tvAdviceTip = tvAdviceTip;
    this.tvManualAdd = tvManualAdd;
    this.tvMealTip = tvMealTip;
    this.tvOptions = tvOptions;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodSugarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodSugarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Passing attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_blood_sugar_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodSugarRecordBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The nineteen lookups run in field-name order, from bloodConstraintlayout to viewLine. When
    // several ids are missing, the message names the earliest in that order; with both content and
    // tv_advice absent it reports content.
    missingId: {
      id = R.id.bloodConstraintlayout;
      FrameLayout bloodConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodConstraintlayout == null) {
        break missingId;
      }

      id = R.id.bloodSugarDirectionView;
      // Each lookup casts to the declared type on assignment. A view of another class under this
      // id throws ClassCastException instead of the missing-view message.
      BloodSugarDirectionView bloodSugarDirectionView = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarDirectionView == null) {
        break missingId;
      }

      id = R.id.bloodSugarRuler;
      MetricRulerView bloodSugarRuler = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarRuler == null) {
        break missingId;
      }

      id = R.id.bloodText;
      TextView bloodText = ViewBindings.findChildViewById(rootView, id);
      if (bloodText == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Reached only after the null check, so the header's bind never receives null. It runs
      // before id moves on to img_advice_bg.
      HeaderBloodSugarRecordBinding binding_headerLayout = HeaderBloodSugarRecordBinding.bind(headerLayout);

      id = R.id.img_advice_bg;
      ImageView imgAdviceBg = ViewBindings.findChildViewById(rootView, id);
      if (imgAdviceBg == null) {
        break missingId;
      }

      id = R.id.img_meal_bg;
      ImageView imgMealBg = ViewBindings.findChildViewById(rootView, id);
      if (imgMealBg == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase, while field names are camelCase. The
      // exception reports the layout id, such as ll_bottom, not the field name llBottom, so search
      // the layout by id.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_measuring_time;
      LinearLayout llMeasuringTime = ViewBindings.findChildViewById(rootView, id);
      if (llMeasuringTime == null) {
        break missingId;
      }

      id = R.id.meal_recycler_view;
      MealRecyclerView mealRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mealRecyclerView == null) {
        break missingId;
      }

      id = R.id.standard;
      TextView standard = ViewBindings.findChildViewById(rootView, id);
      if (standard == null) {
        break missingId;
      }

      id = R.id.sugar_type_recycler_view;
      SugarTypeRecyclerView sugarTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sugarTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_advice;
      TextView tvAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvice == null) {
        break missingId;
      }

      id = R.id.tv_advice_tip;
      TextView tvAdviceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceTip == null) {
        break missingId;
      }

      id = R.id.tvManualAdd;
      TextView tvManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvManualAdd == null) {
        break missingId;
      }

      id = R.id.tv_meal_tip;
      TextView tvMealTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMealTip == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Argument order must match the constructor. Many arguments share a type (eight TextViews,
      // two ImageViews, two LinearLayouts), so swapping two of the same type still compiles but
      // binds the wrong views to the fields.
      return new ActivityBloodSugarRecordBinding((RelativeLayout) rootView, bloodConstraintlayout,
          bloodSugarDirectionView, bloodSugarRuler, bloodText, content, binding_headerLayout,
          imgAdviceBg, imgMealBg, llBottom, llMeasuringTime, mealRecyclerView, standard,
          sugarTypeRecyclerView, tvAdvice, tvAdviceTip, tvManualAdd, tvMealTip, tvOptions, viewLine);
    }
    // getResourceName maps the int id back to its "package:id/entry" form. If only tv_meal_tip is
    // absent, the message ends in "id/tv_meal_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
