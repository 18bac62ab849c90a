/*
 * Wraps the layout_draw_item layout, which exposes only its ConstraintLayout root and has no child
 * fields. bind just checks the root for null and casts it.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.R;

public final class LayoutDrawItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutDrawItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, since the addView below dereferences it.
    View root = inflater.inflate(R.layout.layout_draw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null root is the only case checked, and
    // it is reported under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new LayoutDrawItemBinding((ConstraintLayout) rootView);
  }
}
