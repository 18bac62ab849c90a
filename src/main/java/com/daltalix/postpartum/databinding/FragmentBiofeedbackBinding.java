/*
 * Exposes the fragment_biofeedback layout through typed references to its guide image, progress
 * bar, value and time labels, chart and vertical progress view. inflate creates the tree and
 * passes its root to bind. bind looks up each of the eight children in a fixed order and either
 * builds the binding or throws naming the first id it could not find. Several fields use Material
 * and project view classes, so the layout must declare those exact types at these ids.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.daltalix.postpartum.R;
import com.daltalix.postpartum.widget.Chart;
import com.daltalix.postpartum.widget.SmoothGradientVerticalProgressView;

public final class FragmentBiofeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmgGuide;

  @NonNull
  public final LinearProgressIndicator pbProgress;

  @NonNull
  public final MaterialTextView tvAbdominalValue;

  @NonNull
  public final MaterialTextView tvElapsedTime;

  @NonNull
  public final MaterialTextView tvPelvicFloorValue;

  @NonNull
  public final MaterialTextView tvRemainingTime;

  @NonNull
  public final Chart vPelvicFloorChart;

  @NonNull
  public final SmoothGradientVerticalProgressView verticalProgress;

  /**
   * Private, so only bind can build instances, after every lookup has succeeded.
   */
  private FragmentBiofeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmgGuide, @NonNull LinearProgressIndicator pbProgress,
      @NonNull MaterialTextView tvAbdominalValue, @NonNull MaterialTextView tvElapsedTime,
      @NonNull MaterialTextView tvPelvicFloorValue, @NonNull MaterialTextView tvRemainingTime,
      @NonNull Chart vPelvicFloorChart, @NonNull SmoothGradientVerticalProgressView verticalProgress) {
    this.rootView = rootView;
    this.ivEmgGuide = ivEmgGuide;
    this.pbProgress = pbProgress;
    this.tvAbdominalValue = tvAbdominalValue;
    this.tvElapsedTime = tvElapsedTime;
    this.tvPelvicFloorValue = tvPelvicFloorValue;
    this.tvRemainingTime = tvRemainingTime;
    this.vPelvicFloorChart = vPelvicFloorChart;
    this.verticalProgress = verticalProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiofeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiofeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so bind always receives this layout's root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_biofeedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiofeedbackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw. The assignment to id before each lookup
    // is what lets the message name the failing view.
    missingId: {
      id = R.id.ivEmgGuide;
      ImageView ivEmgGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivEmgGuide == null) {
        break missingId;
      }

      // This id is written with underscores while the field is camel case; the other lookups below
      // follow the same mapping.
      id = R.id.pb_progress;
      LinearProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_abdominal_value;
      MaterialTextView tvAbdominalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAbdominalValue == null) {
        break missingId;
      }

      id = R.id.tv_elapsed_time;
      MaterialTextView tvElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTime == null) {
        break missingId;
      }

      id = R.id.tv_pelvic_floor_value;
      MaterialTextView tvPelvicFloorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPelvicFloorValue == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      MaterialTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.v_pelvic_floor_chart;
      // The found view is typed as the project's Chart class, so a different view class declared
      // at this id would fail the generic cast.
      Chart vPelvicFloorChart = ViewBindings.findChildViewById(rootView, id);
      if (vPelvicFloorChart == null) {
        break missingId;
      }

      id = R.id.verticalProgress;
      SmoothGradientVerticalProgressView verticalProgress = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgress == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type fails this cast.
      return new FragmentBiofeedbackBinding((ConstraintLayout) rootView, ivEmgGuide, pbProgress,
          tvAbdominalValue, tvElapsedTime, tvPelvicFloorValue, tvRemainingTime, vPelvicFloorChart,
          verticalProgress);
    }
    // Only reached after a break, with id set to the first missing child. The full resource name
    // makes the message point to the exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
