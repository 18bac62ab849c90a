/*
 * Wraps the inflated activity_jaundice_record_new layout, whose root is a ConstraintLayout, and
 * exposes its fourteen required child views as final public fields. Control runs from the inflate
 * overloads into bind, which looks up every id in a fixed order. Only after all lookups succeed
 * does bind call the private constructor. The first absent view ends the lookup with a
 * NullPointerException that carries its resource name. Several id constants, such as add_ress,
 * ll_bottom, llMeasuringPosition, ll_measuring_time, llUnitMeasurement and tvOptions, are the same
 * ones that ActivityJaundiceRecordBinding uses, so a layout change to those ids affects both
 * bindings.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.view.MetricRulerView;
import com.daltalix.fhrinstruments.R;

/**
 * The fields never change after construction, so each one stays bound to the view found when bind
 * ran.
 */
public final class ActivityJaundiceRecordNewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addRess;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llJaundiceRecordCard;

  @NonNull
  public final LinearLayout llMeasurementCard;

  @NonNull
  public final LinearLayout llMeasurementCard1;

  @NonNull
  public final LinearLayout llMeasuringDate;

  @NonNull
  public final LinearLayout llMeasuringPosition;

  @NonNull
  public final LinearLayout llMeasuringTime;

  @NonNull
  public final LinearLayout llPositionButtons;

  @NonNull
  public final LinearLayout llUnitButtons;

  @NonNull
  public final LinearLayout llUnitMeasurement;

  /**
   * A MetricRulerView from the common view package. The generic lookup assigns it without a check,
   * so a view with this id of another class fails with ClassCastException inside bind.
   */
  @NonNull
  public final MetricRulerView metricRulerView;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvOptionsTime;

  /**
   * Private, so the only way to build an instance is through bind, after each view has been
   * checked for null.
   */
  private ActivityJaundiceRecordNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addRess, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llJaundiceRecordCard, @NonNull LinearLayout llMeasurementCard,
      @NonNull LinearLayout llMeasurementCard1, @NonNull LinearLayout llMeasuringDate,
      @NonNull LinearLayout llMeasuringPosition, @NonNull LinearLayout llMeasuringTime,
      @NonNull LinearLayout llPositionButtons, @NonNull LinearLayout llUnitButtons,
      @NonNull LinearLayout llUnitMeasurement, @NonNull MetricRulerView metricRulerView,
      @NonNull TextView tvOptions, @NonNull TextView tvOptionsTime) {
    this.rootView = rootView;
    this.addRess = addRess;
    this.llBottom = llBottom;
    this.llJaundiceRecordCard = llJaundiceRecordCard;
    this.llMeasurementCard = llMeasurementCard;
    this.llMeasurementCard1 = llMeasurementCard1;
    this.llMeasuringDate = llMeasuringDate;
    this.llMeasuringPosition = llMeasuringPosition;
    this.llMeasuringTime = llMeasuringTime;
    this.llPositionButtons = llPositionButtons;
    this.llUnitButtons = llUnitButtons;
    this.llUnitMeasurement = llUnitMeasurement;
    this.metricRulerView = metricRulerView;
    this.tvOptions = tvOptions;
    this.tvOptionsTime = tvOptionsTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJaundiceRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJaundiceRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose, so the call returns the layout's own root, not the parent.
    // Attaching is handled afterwards by addView.
    View root = inflater.inflate(R.layout.activity_jaundice_record_new, parent, false);
    // When attachToParent is true, the caller must pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJaundiceRecordNewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each lookup overwrites id before it searches, so when the code breaks out, id holds the
      // failed one. If add_ress is present but ll_bottom is absent, the error names ll_bottom.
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

      id = R.id.llJaundiceRecordCard;
      LinearLayout llJaundiceRecordCard = ViewBindings.findChildViewById(rootView, id);
      if (llJaundiceRecordCard == null) {
        break missingId;
      }

      id = R.id.llMeasurementCard;
      LinearLayout llMeasurementCard = ViewBindings.findChildViewById(rootView, id);
      if (llMeasurementCard == null) {
        break missingId;
      }

      // llMeasurementCard1 has its own id, separate from llMeasurementCard, and both are required.
      // A layout that keeps only one of them fails here.
      id = R.id.llMeasurementCard1;
      LinearLayout llMeasurementCard1 = ViewBindings.findChildViewById(rootView, id);
      if (llMeasurementCard1 == null) {
        break missingId;
      }

      id = R.id.ll_measuring_date;
      LinearLayout llMeasuringDate = ViewBindings.findChildViewById(rootView, id);
      if (llMeasuringDate == null) {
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

      id = R.id.llPositionButtons;
      LinearLayout llPositionButtons = ViewBindings.findChildViewById(rootView, id);
      if (llPositionButtons == null) {
        break missingId;
      }

      id = R.id.llUnitButtons;
      LinearLayout llUnitButtons = ViewBindings.findChildViewById(rootView, id);
      if (llUnitButtons == null) {
        break missingId;
      }

      id = R.id.llUnitMeasurement;
      LinearLayout llUnitMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (llUnitMeasurement == null) {
        break missingId;
      }

      id = R.id.metricRulerView;
      MetricRulerView metricRulerView = ViewBindings.findChildViewById(rootView, id);
      if (metricRulerView == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      // The id is tvOptions_time while the field is tvOptionsTime, so a search for the field name
      // will not find the id in the layout.
      id = R.id.tvOptions_time;
      TextView tvOptionsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all fourteen lookups succeed. A root of
      // another type throws ClassCastException here.
      return new ActivityJaundiceRecordNewBinding((ConstraintLayout) rootView, addRess, llBottom,
          llJaundiceRecordCard, llMeasurementCard, llMeasurementCard1, llMeasuringDate,
          llMeasuringPosition, llMeasuringTime, llPositionButtons, llUnitButtons,
          llUnitMeasurement, metricRulerView, tvOptions, tvOptionsTime);
    }
    // getResourceName turns the integer id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the name appended, so a layout that is missing a view
    // fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
