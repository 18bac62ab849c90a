/*
 * Gives typed access to the three views of the find-heart guide layout. inflate creates the tree
 * either without a parent or under one, then hands it to bind, which resolves guiCon, guideTv and
 * submitTv in that order and throws if any is absent. A returned instance therefore holds three
 * non-null views plus the root that getRoot returns.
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

public final class ActivityFhrFindHeartGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guiCon;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final TextView submitTv;

  /**
   * Private, so bind is the sole path to an instance and the non-null annotations hold.
   */
  private ActivityFhrFindHeartGuideBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFhrFindHeartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhrFindHeartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fhr_find_heart_guide, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so callers
    // must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFhrFindHeartGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, leaving its ID in id for the error message below.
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

      // The cast of rootView throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityFhrFindHeartGuideBinding((ConstraintLayout) rootView, guiCon, guideTv,
          submitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
