/*
 * Wraps the home_integral_task_item layout, whose only exposed view is its ConstraintLayout root,
 * so bind does no child lookups and fails only on a null root or on a root of another type.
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

public final class HomeIntegralTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HomeIntegralTaskItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeIntegralTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeIntegralTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_integral_task_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeIntegralTaskItemBinding bind(@NonNull View rootView) {
    // No findViewById call runs here to surface a null root, so it is rejected up front with the
    // parameter name as the message.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    return new HomeIntegralTaskItemBinding((ConstraintLayout) rootView);
  }
}
