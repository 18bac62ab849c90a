/*
 * Binds the activity_dietexercise_details_item layout, a ConstraintLayout root, to one ProgressBar
 * and two text views. bind looks them up in the order progressbar2, tvName, tvUnit and stops at
 * the first one missing, throwing a NullPointerException that names its resource. Otherwise it
 * casts the root and builds the binding.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityDietexerciseDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressbar2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnit;

  private ActivityDietexerciseDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbar2, @NonNull TextView tvName, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.progressbar2 = progressbar2;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietexerciseDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietexerciseDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.activity_dietexercise_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child still leaves the root added to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityDietexerciseDetailsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progressbar2;
      ProgressBar progressbar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar2 == null) {
        break missingId;
      }

      // Example: if progressbar2 is found but tvName is not, id holds R.id.tvName at the break and
      // tvUnit is never searched.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all three lookups, so a wrong root type throws
      // ClassCastException only when every child was found.
      return new ActivityDietexerciseDetailsItemBinding((ConstraintLayout) rootView, progressbar2,
          tvName, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
