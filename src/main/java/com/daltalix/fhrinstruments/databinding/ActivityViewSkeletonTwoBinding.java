/*
 * Wraps an inflated layout whose ConstraintLayout root holds two child views, viewName and
 * viewTitle, and exposes them as fields. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind. Both routes end in bind, which looks
 * each child up by ID and throws one exception naming the first ID it cannot find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

@SuppressWarnings("JavaDoc")
public final class ActivityViewSkeletonTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewName;

  @NonNull
  public final View viewTitle;

  /**
   * Private, so instances only come from bind, which makes sure every field is non-null before
   * building one.
   */
  private ActivityViewSkeletonTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewName, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.viewName = viewName;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewSkeletonTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSkeletonTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, and attaches
    // separately below; a true flag therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_view_skeleton_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSkeletonTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewName;
      View viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new ActivityViewSkeletonTwoBinding((ConstraintLayout) rootView, viewName, viewTitle);
    }
    // id still holds the last ID tried, so the message names the first missing view, e.g. viewName
    // when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
