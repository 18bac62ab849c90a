/*
 * Wraps the activity_fhr_home_item layout, which has two TextViews, tvTips and tvValue. Callers
 * reach it through inflate, which builds the view tree and hands it to bind. bind requires both
 * views to exist and throws a NullPointerException naming whichever of the two is missing first.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityFhrHomeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvValue;

  private ActivityFhrHomeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTips,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFhrHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhrHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; parent is used only for layout params unless
    // attachToParent asks for the explicit addView.
    View root = inflater.inflate(R.layout.activity_fhr_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFhrHomeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // On a break, control leaves this block with id naming the failed lookup and reaches the throw
    // below.
    missingId: {
      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; after the cast, tvTips and tvValue are both known to
      // be non-null.
      return new ActivityFhrHomeItemBinding((ConstraintLayout) rootView, tvTips, tvValue);
    }
    // Produces a name such as com.daltalix.fhrinstruments:id/tvTips, so the message shows which of
    // the two views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
