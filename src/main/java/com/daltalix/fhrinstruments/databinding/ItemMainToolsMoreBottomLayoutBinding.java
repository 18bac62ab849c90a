/*
 * Binds a layout that is only a FrameLayout with no referenced children, so the binding holds just
 * the root. bind skips id lookups entirely; it only guards against null before casting.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ItemMainToolsMoreBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMainToolsMoreBottomLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainToolsMoreBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainToolsMoreBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_tools_more_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainToolsMoreBottomLayoutBinding bind(@NonNull View rootView) {
    // A null argument is caught here despite the NonNull annotation and reported as an exception
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout fails this cast with ClassCastException.
    return new ItemMainToolsMoreBottomLayoutBinding((FrameLayout) rootView);
  }
}
