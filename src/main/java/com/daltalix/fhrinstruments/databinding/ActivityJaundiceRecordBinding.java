/*
 * Wraps the inflated activity_jaundice_record layout, whose root is a NestedScrollView, and
 * exposes its fourteen required child views as final public fields, so callers do not repeat view
 * lookups. Control runs from either inflate overload into bind, and bind alone calls the private
 * constructor. bind searches for each id in a fixed order and creates the object only after every
 * view is found. If a view is absent, bind throws a NullPointerException that names the first
 * missing id. An instance holds only these view references and has no other state.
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

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.view.JaundiceDirectionView;

/**
 * Each field is assigned exactly once, in the constructor. An instance therefore cannot exist with
 * a null view.
 */
public final class ActivityJaundiceRecordBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView, so callers reach the root only through getRoot and
   * get the narrower type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addRess;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCording;

  @NonNull
  public final LinearLayout llMeasuringPosition;

  @NonNull
  public final LinearLayout llMeasuringTime;

  @NonNull
  public final LinearLayout llUnitMeasurement;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnits;

  @NonNull
  public final TextView tvWen;

  /**
   * Declared as a plain View, so the layout element with this id can be of any View class.
   */
  @NonNull
  public final View view;

  /**
   * The lookup in bind returns a generic type, so a view with this id of a different class would
   * fail with ClassCastException at the assignment.
   */
  @NonNull
  public final JaundiceDirectionView weightDirectionView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityJaundiceRecordBinding(@NonNull NestedScrollView rootView, @NonNull TextView addRess,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCording,
      @NonNull LinearLayout llMeasuringPosition, @NonNull LinearLayout llMeasuringTime,
      @NonNull LinearLayout llUnitMeasurement, @NonNull TextView tvOptions,
      @NonNull TextView tvPosition, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
      @NonNull TextView tvUnits, @NonNull TextView tvWen, @NonNull View view,
      @NonNull JaundiceDirectionView weightDirectionView) {
    this.rootView = rootView;
    this.addRess = addRess;
    this.llBottom = llBottom;
    this.llCording = llCording;
    this.llMeasuringPosition = llMeasuringPosition;
    this.llMeasuringTime = llMeasuringTime;
    this.llUnitMeasurement = llUnitMeasurement;
    this.tvOptions = tvOptions;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvUnits = tvUnits;
    this.tvWen = tvWen;
    this.view = view;
    this.weightDirectionView = weightDirectionView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJaundiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent LayoutParams and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJaundiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive LayoutParams. Attaching is done separately below, because
    // inflate with attachToRoot true would return the parent instead of the layout's own root, and
    // bind needs the layout's root.
    View root = inflater.inflate(R.layout.activity_jaundice_record, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached when bind runs, so attaching does not change which children
    // bind finds.
    return bind(root);
  }

  @NonNull
  public static ActivityJaundiceRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The order of the lookups decides only which id the error reports. If both add_ress and
      // tvWen are absent, the message names add_ress.
      id = R.id.add_ress;
      TextView addRess = ViewBindings.findChildViewById(rootView, id);
      if (addRess == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_cording;
      LinearLayout llCording = ViewBindings.findChildViewById(rootView, id);
      if (llCording == null) {
        break missingId;
      }

      id = R.id.llMeasuringPosition;
      LinearLayout llMeasuringPosition = ViewBindings.findChildViewById(rootView, id);
      if (llMeasuringPosition == null) {
        break missingId;
      }

      id = R.id.ll_measuring_time;
      LinearLayout llMeasuringTime = ViewBindings.findChildViewById(rootView, id);
      if (llMeasuringTime == null) {
        break missingId;
      }

      id = R.id.llUnitMeasurement;
      LinearLayout llUnitMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (llUnitMeasurement == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUnits;
      TextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.tvWen;
      TextView tvWen = ViewBindings.findChildViewById(rootView, id);
      if (tvWen == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.weightDirectionView;
      JaundiceDirectionView weightDirectionView = ViewBindings.findChildViewById(rootView, id);
      if (weightDirectionView == null) {
        break missingId;
      }

      // Assumes the root is a NestedScrollView. A root of another type throws ClassCastException
      // here, even after all children were found.
      return new ActivityJaundiceRecordBinding((NestedScrollView) rootView, addRess, llBottom,
          llCording, llMeasuringPosition, llMeasuringTime, llUnitMeasurement, tvOptions,
          tvPosition, tvTitle, tvUnit, tvUnits, tvWen, view, weightDirectionView);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // add_ress and ll_bottom are found but ll_cording is not, id is R.id.ll_cording and
    // getResourceName returns a string of the form package:id/ll_cording.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the readable resource name instead of the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
