/*
 * Inflates or binds the activity_post_myplan_page layout and holds its root ConstraintLayout,
 * which getRoot returns; no child views are looked up, so binding reduces to a null check and a
 * cast.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.postpartum.R;

public final class ActivityPostMyplanPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPostMyplanPageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostMyplanPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostMyplanPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without
    // attaching; the view is then added by hand, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_post_myplan_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostMyplanPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ActivityPostMyplanPageBinding((ConstraintLayout) rootView);
  }
}
