/*
 * Holds typed references to three views of the activity_fhr_custody_guide resource: an inner
 * ConstraintLayout and two TextViews, all under a ConstraintLayout root. inflate creates the tree,
 * optionally attaches it to a parent, then calls bind. bind finds guiCon, guideTv and submitTv in
 * that order and either builds the binding or throws for the first one it cannot find.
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

public final class ActivityFhrCustodyGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guiCon;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final TextView submitTv;

  /**
   * Private, so instances come only from bind with all three views resolved.
   */
  private ActivityFhrCustodyGuideBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFhrCustodyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhrCustodyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, which
    // throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_fhr_custody_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFhrCustodyGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if guiCon exists but guideTv does not, id is R.id.guideTv at the break and
    // submitTv is never looked up.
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

      // Because the root is cast, bind fails with ClassCastException if the layout's top view is
      // not a ConstraintLayout.
      return new ActivityFhrCustodyGuideBinding((ConstraintLayout) rootView, guiCon, guideTv,
          submitTv);
    }
    // Turns the stored id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
