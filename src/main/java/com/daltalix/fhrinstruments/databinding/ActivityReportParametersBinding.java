/*
 * Binds the activity_report_parameters layout, whose root LinearLayout is also exposed as
 * llReport, plus two text views. inflate creates the tree and passes its root to bind. bind first
 * casts the root, then finds the two text views by ID, throwing with the resource name of the
 * first one missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ActivityReportParametersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot, because bind assigns the root itself
   * here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final TextView tvReferenceRestStaticPressureValue;

  @NonNull
  public final TextView tvValue;

  private ActivityReportParametersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReport, @NonNull TextView tvReferenceRestStaticPressureValue,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.llReport = llReport;
    this.tvReferenceRestStaticPressureValue = tvReferenceRestStaticPressureValue;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters; attaching happens by
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportParametersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Nothing is looked up for this field, so it can never cause a missing-view break; a root
      // that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout llReport = (LinearLayout) rootView;

      // id changes only before a lookup, so when a break happens it still holds the ID that
      // failed.
      id = R.id.tv_reference_rest_static_pressure_value;
      TextView tvReferenceRestStaticPressureValue = (TextView) rootView.findViewById(id);
      if (tvReferenceRestStaticPressureValue == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as llReport, so both fields refer to one
      // view.
      return new ActivityReportParametersBinding((LinearLayout) rootView, llReport,
          tvReferenceRestStaticPressureValue, tvValue);
    }
    // The message uses the resource name, for example one ending in id/tv_value, so the missing
    // view is named rather than given as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
