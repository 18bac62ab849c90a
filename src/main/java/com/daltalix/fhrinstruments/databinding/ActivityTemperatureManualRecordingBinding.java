/*
 * Holds typed references to the views of the activity_temperature_manual_recording layout, so
 * callers reach them through fields instead of repeated id lookups. Either inflate overload
 * creates the view tree and hands it to bind. bind looks up each required child by id and wraps
 * two included sub-layouts in their own bindings. It builds the instance only when every lookup
 * succeeds. Once built, the fields are final and point into the one tree whose root getRoot
 * returns.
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

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.view.TemperatureDirectionView;

public final class ActivityTemperatureManualRecordingBinding implements ViewBinding {
  /**
   * Root of the tree, typed as RelativeLayout because bind casts the given root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addRess;

  /**
   * This is a nested binding rather than a View: bind wraps the header_layout child with
   * HomenamagerMeasuringTimeBinding.bind, so that layout's own children are reached through this
   * object.
   */
  @NonNull
  public final HomenamagerMeasuringTimeBinding headerLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llValue;

  /**
   * Also a nested binding, built from the re_ruler child with
   * TemperatureDecimalscalerulerBinding.bind.
   */
  @NonNull
  public final TemperatureDecimalscalerulerBinding reRuler;

  @NonNull
  public final TemperatureDirectionView temperatureDirectionView;

  @NonNull
  public final TextView tvValue;

  private ActivityTemperatureManualRecordingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addRess, @NonNull HomenamagerMeasuringTimeBinding headerLayout,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llValue,
      @NonNull TemperatureDecimalscalerulerBinding reRuler,
      @NonNull TemperatureDirectionView temperatureDirectionView, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.addRess = addRess;
    this.headerLayout = headerLayout;
    this.llBottom = llBottom;
    this.llValue = llValue;
    this.reRuler = reRuler;
    this.temperatureDirectionView = temperatureDirectionView;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureManualRecordingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureManualRecordingBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params. The
    // attaching is done by the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_temperature_manual_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureManualRecordingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first missing view in check order. Reaching the return means all were found.
    missingId: {
      id = R.id.add_ress;
      // findChildViewById searches below rootView, not rootView itself.
      TextView addRess = ViewBindings.findChildViewById(rootView, id);
      if (addRess == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // A missing view inside the included layout makes this nested bind throw its own exception
      // before the remaining lookups run.
      HomenamagerMeasuringTimeBinding binding_headerLayout = HomenamagerMeasuringTimeBinding.bind(headerLayout);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.re_ruler;
      View reRuler = ViewBindings.findChildViewById(rootView, id);
      if (reRuler == null) {
        break missingId;
      }
      TemperatureDecimalscalerulerBinding binding_reRuler = TemperatureDecimalscalerulerBinding.bind(reRuler);

      id = R.id.temperatureDirectionView;
      TemperatureDirectionView temperatureDirectionView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDirectionView == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityTemperatureManualRecordingBinding((RelativeLayout) rootView, addRess,
          binding_headerLayout, llBottom, llValue, binding_reRuler, temperatureDirectionView,
          tvValue);
    }
    // Example: if ll_bottom is absent, id still holds R.id.ll_bottom at the break, and the message
    // ends with com.daltalix.fhrinstruments:id/ll_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
