/*
 * Wraps the activity_fhr_home_local_guide layout, whose only required view is its ConstraintLayout
 * root. No children are looked up. inflate and bind only hand that root over, so getRoot is the
 * sole accessor.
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

public final class ActivityFhrHomeLocalGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityFhrHomeLocalGuideBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFhrHomeLocalGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhrHomeLocalGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fhr_home_local_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFhrHomeLocalGuideBinding bind(@NonNull View rootView) {
    // With no child lookups to touch rootView, this explicit check is what stops a null root from
    // being stored. It fails with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityFhrHomeLocalGuideBinding((ConstraintLayout) rootView);
  }
}
