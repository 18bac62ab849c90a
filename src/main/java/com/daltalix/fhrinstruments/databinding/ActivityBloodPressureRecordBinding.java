/*
 * Binds the blood pressure recording layout: three MetricRulerView rulers, a save TextView, a
 * bottom LinearLayout and an included header. bind resolves each view by id under the
 * RelativeLayout root and stops at the first absent one, throwing a NullPointerException with that
 * resource name. inflate inflates the layout and routes through bind. The header is held as its
 * own binding object rather than as a raw View.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.view.MetricRulerView;
import com.daltalix.fhrinstruments.R;

public final class ActivityBloodPressureRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MetricRulerView diastolicPressureRuler;

  @NonNull
  public final LayoutManualRecordTimeBinding headerLayout;

  @NonNull
  public final MetricRulerView heartRateRuler;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView saveBloodPressure;

  @NonNull
  public final MetricRulerView systolicPressureRuler;

  private ActivityBloodPressureRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull MetricRulerView diastolicPressureRuler,
      @NonNull LayoutManualRecordTimeBinding headerLayout,
      @NonNull MetricRulerView heartRateRuler, @NonNull LinearLayout llBottom,
      @NonNull TextView saveBloodPressure, @NonNull MetricRulerView systolicPressureRuler) {
    this.rootView = rootView;
    this.diastolicPressureRuler = diastolicPressureRuler;
    this.headerLayout = headerLayout;
    this.heartRateRuler = heartRateRuler;
    this.llBottom = llBottom;
    this.saveBloodPressure = saveBloodPressure;
    this.systolicPressureRuler = systolicPressureRuler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodPressureRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodPressureRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. Passing attachToParent true
    // with a null parent makes the addView call throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_blood_pressure_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureRecordBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in field-name order: diastolic, header, heart rate, ll_bottom, save, systolic.
    // If several ids are missing, the message names the first of these.
    missingId: {
      id = R.id.diastolicPressureRuler;
      // The generic lookup casts to the declared type on assignment, so a view of another class
      // carrying this id throws ClassCastException here rather than reaching the missing-view
      // message.
      MetricRulerView diastolicPressureRuler = ViewBindings.findChildViewById(rootView, id);
      if (diastolicPressureRuler == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the header's bind never receives null. It runs before
      // id moves on to heartRateRuler.
      LayoutManualRecordTimeBinding binding_headerLayout = LayoutManualRecordTimeBinding.bind(headerLayout);

      id = R.id.heartRateRuler;
      MetricRulerView heartRateRuler = ViewBindings.findChildViewById(rootView, id);
      if (heartRateRuler == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.saveBloodPressure;
      TextView saveBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (saveBloodPressure == null) {
        break missingId;
      }

      id = R.id.systolicPressureRuler;
      MetricRulerView systolicPressureRuler = ViewBindings.findChildViewById(rootView, id);
      if (systolicPressureRuler == null) {
        break missingId;
      }

      return new ActivityBloodPressureRecordBinding((RelativeLayout) rootView,
          diastolicPressureRuler, binding_headerLayout, heartRateRuler, llBottom, saveBloodPressure,
          systolicPressureRuler);
    }
    // getResourceName maps the int id back to its "package:id/entry" name. For example, if only
    // ll_bottom is absent, the message ends in "id/ll_bottom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
