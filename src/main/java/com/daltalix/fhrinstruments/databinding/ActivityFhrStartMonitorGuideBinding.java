/*
 * Binds the three required views of the activity_fhr_start_monitor_guide layout, whose root is a
 * ConstraintLayout. inflate creates the layout and calls bind, which finds guiCon, guideTv and
 * submitTv in that order; if one is absent, it throws a NullPointerException naming the first one
 * missing.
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

public final class ActivityFhrStartMonitorGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guiCon;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final TextView submitTv;

  private ActivityFhrStartMonitorGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guiCon, @NonNull TextView guideTv, @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.guiCon = guiCon;
    this.guideTv = guideTv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFhrStartMonitorGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhrStartMonitorGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's root rather than the parent;
    // attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fhr_start_monitor_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFhrStartMonitorGuideBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // id always holds the id of the lookup in progress, so if guideTv is missing, guiCon has
    // already been found and the message names guideTv.
    missingId: {
      id = R.id.guiCon;
      ConstraintLayout guiCon = ViewBindings.findChildViewById(rootView, id);
      if (guiCon == null) {
        break missingId;
      }

      id = R.id.guideTv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another class fails with a
      // ClassCastException even when all three children exist.
      return new ActivityFhrStartMonitorGuideBinding((ConstraintLayout) rootView, guiCon, guideTv,
          submitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
