/*
 * Wraps the activity_ai_home_input_area layout; its binding exposes only the ConstraintLayout root
 * through getRoot and has no descendant views to look up.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.ai.R;

public final class ActivityAiHomeInputAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAiHomeInputAreaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHomeInputAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHomeInputAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_home_input_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHomeInputAreaBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only step that rejects a
    // null root before construction.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is only cast, so a root of any type other than ConstraintLayout throws
    // ClassCastException.
    return new ActivityAiHomeInputAreaBinding((ConstraintLayout) rootView);
  }
}
