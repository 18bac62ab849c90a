/*
 * Binds the activity_productive_h5 layout, which exposes only its ConstraintLayout root and no
 * IDs. The inflate overloads create the tree and bind wraps it, with getRoot returning that same
 * root.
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

public final class ActivityProductiveH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityProductiveH5Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductiveH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductiveH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes layout parameters, and the addView
    // below attaches the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_productive_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductiveH5Binding bind(@NonNull View rootView) {
    // Casting null would not fail on its own, so this explicit check is what stops a binding from
    // holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
    return new ActivityProductiveH5Binding((ConstraintLayout) rootView);
  }
}
