/*
 * Binds the activity_prductive_list layout, whose ConstraintLayout root has no child views
 * referenced by ID. The inflate overloads create the tree and pass it to bind, which only checks
 * for null and wraps the root.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ActivityPrductiveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPrductiveListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrductiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrductiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately through addView, so the inflated root is returned whether or
    // not it joins parent.
    View root = inflater.inflate(R.layout.activity_prductive_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrductiveListBinding bind(@NonNull View rootView) {
    // No child lookups run here to dereference rootView, and casting null succeeds, so without
    // this check a null argument would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a ConstraintLayout.
    return new ActivityPrductiveListBinding((ConstraintLayout) rootView);
  }
}
