/*
 * Binds the activity_manual_recording_blood_glicose layout, whose root is a RelativeLayout, to
 * twenty typed fields: text views, image backgrounds, layouts, a custom direction view, two custom
 * recycler views and a nested binding for an included ruler. inflate builds the tree and passes
 * its root to bind. bind looks up each child by ID in a fixed order and stops at the first one
 * that is absent. All fields are final and set once in the private constructor, so a binding
 * either comes complete from bind or is never built.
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

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bloodsugar.widget.MealRecyclerView;
import com.daltalix.fhrinstruments.homehealth.bloodsugar.widget.SugarTypeRecyclerView;
import com.daltalix.fhrinstruments.homehealth.view.BloodSugarDirectionView;

public final class ActivityManualRecordingBloodGlicoseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addRess;

  @NonNull
  public final FrameLayout bloodConstraintlayout;

  @NonNull
  public final BloodSugarDirectionView bloodSugarDirectionView;

  @NonNull
  public final TextView bloodText;

  @NonNull
  public final ScrollView content;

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

  /**
   * Holds a TemperatureDecimalscalerulerBinding rather than a View, because re_ruler is an
   * included layout bound through its own binding class; reach the ruler's child views through
   * this object.
   */
  @NonNull
  public final TemperatureDecimalscalerulerBinding reRuler;

  @NonNull
  public final TextView standard;

  @NonNull
  public final SugarTypeRecyclerView sugarTypeRecyclerView;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvAdviceTip;

  @NonNull
  public final TextView tvMealTip;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewLine;

  private ActivityManualRecordingBloodGlicoseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addRess, @NonNull FrameLayout bloodConstraintlayout,
      @NonNull BloodSugarDirectionView bloodSugarDirectionView, @NonNull TextView bloodText,
      @NonNull ScrollView content, @NonNull ImageView imgAdviceBg, @NonNull ImageView imgMealBg,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llMeasuringTime,
      @NonNull MealRecyclerView mealRecyclerView, @NonNull TemperatureDecimalscalerulerBinding reRuler,
      @NonNull TextView standard, @NonNull SugarTypeRecyclerView sugarTypeRecyclerView,
      @NonNull TextView tvAdvice, @NonNull TextView tvAdviceTip, @NonNull TextView tvMealTip,
      @NonNull TextView tvOptions, @NonNull TextView tvUnit, @NonNull TextView tvValue,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.addRess = addRess;
    this.bloodConstraintlayout = bloodConstraintlayout;
    this.bloodSugarDirectionView = bloodSugarDirectionView;
    this.bloodText = bloodText;
    this.content = content;
    this.imgAdviceBg = imgAdviceBg;
    this.imgMealBg = imgMealBg;
    this.llBottom = llBottom;
    this.llMeasuringTime = llMeasuringTime;
    this.mealRecyclerView = mealRecyclerView;
    this.reRuler = reRuler;
    this.standard = standard;
    this.sugarTypeRecyclerView = sugarTypeRecyclerView;
    this.tvAdvice = tvAdvice;
    this.tvAdviceTip = tvAdviceTip;
    this.tvMealTip = tvMealTip;
    this.tvOptions = tvOptions;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualRecordingBloodGlicoseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualRecordingBloodGlicoseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly (attachToRoot is false); parent only supplies layout
    // parameters, and attaching happens by addView only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_manual_recording_blood_glicose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualRecordingBloodGlicoseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null breaks out of the block with id set to that
    // view's ID. If several views are missing, only the earliest in this order is reported; for
    // example, with both tv_advice and tvUnit absent, the exception names tv_advice.
    missingId: {
      id = R.id.add_ress;
      // findViewById searches the root and its descendants, so these views can sit at any depth,
      // not just as direct children.
      TextView addRess = (TextView) rootView.findViewById(id);
      if (addRess == null) {
        break missingId;
      }

      id = R.id.bloodConstraintlayout;
      FrameLayout bloodConstraintlayout = (FrameLayout) rootView.findViewById(id);
      if (bloodConstraintlayout == null) {
        break missingId;
      }

      id = R.id.bloodSugarDirectionView;
      // The cast ties this ID to the custom BloodSugarDirectionView; if the layout puts another
      // view type under this ID, bind throws ClassCastException instead of reporting a missing
      // view.
      BloodSugarDirectionView bloodSugarDirectionView = (BloodSugarDirectionView) rootView.findViewById(id);
      if (bloodSugarDirectionView == null) {
        break missingId;
      }

      id = R.id.bloodText;
      TextView bloodText = (TextView) rootView.findViewById(id);
      if (bloodText == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = (ScrollView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img_advice_bg;
      ImageView imgAdviceBg = (ImageView) rootView.findViewById(id);
      if (imgAdviceBg == null) {
        break missingId;
      }

      id = R.id.img_meal_bg;
      ImageView imgMealBg = (ImageView) rootView.findViewById(id);
      if (imgMealBg == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_measuring_time;
      LinearLayout llMeasuringTime = (LinearLayout) rootView.findViewById(id);
      if (llMeasuringTime == null) {
        break missingId;
      }

      id = R.id.meal_recycler_view;
      MealRecyclerView mealRecyclerView = (MealRecyclerView) rootView.findViewById(id);
      if (mealRecyclerView == null) {
        break missingId;
      }

      id = R.id.re_ruler;
      // This is looked up as a plain View because it is only passed on to the nested binding
      // below, not stored.
      View reRuler = rootView.findViewById(id);
      if (reRuler == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, which does its own lookups inside
      // the included layout.
      TemperatureDecimalscalerulerBinding binding_reRuler = TemperatureDecimalscalerulerBinding.bind(reRuler);

      id = R.id.standard;
      TextView standard = (TextView) rootView.findViewById(id);
      if (standard == null) {
        break missingId;
      }

      id = R.id.sugar_type_recycler_view;
      SugarTypeRecyclerView sugarTypeRecyclerView = (SugarTypeRecyclerView) rootView.findViewById(id);
      if (sugarTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_advice;
      TextView tvAdvice = (TextView) rootView.findViewById(id);
      if (tvAdvice == null) {
        break missingId;
      }

      id = R.id.tv_advice_tip;
      TextView tvAdviceTip = (TextView) rootView.findViewById(id);
      if (tvAdviceTip == null) {
        break missingId;
      }

      id = R.id.tv_meal_tip;
      TextView tvMealTip = (TextView) rootView.findViewById(id);
      if (tvMealTip == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = (TextView) rootView.findViewById(id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_line;
      // view_line is kept as a plain View with no cast, so any view type with this ID is accepted.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast needs the layout's top-level view to be a RelativeLayout, matching the
      // return type of getRoot.
      return new ActivityManualRecordingBloodGlicoseBinding((RelativeLayout) rootView, addRess,
          bloodConstraintlayout, bloodSugarDirectionView, bloodText, content, imgAdviceBg, imgMealBg,
          llBottom, llMeasuringTime, mealRecyclerView, binding_reRuler, standard, sugarTypeRecyclerView,
          tvAdvice, tvAdviceTip, tvMealTip, tvOptions, tvUnit, tvValue, viewLine);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so a missing
    // tvUnit gives a message ending in id/tvUnit instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
