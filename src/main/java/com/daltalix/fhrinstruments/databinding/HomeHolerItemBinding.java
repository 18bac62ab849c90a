/*
 * Wraps the home_holer_item layout, whose root view is the only bound element. bind performs no
 * child lookups and exposes the same View as both getRoot() and rvBottomView.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class HomeHolerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View rvBottomView;

  private HomeHolerItemBinding(@NonNull View rootView, @NonNull View rvBottomView) {
    this.rootView = rootView;
    this.rvBottomView = rvBottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHolerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHolerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.home_holer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHolerItemBinding bind(@NonNull View rootView) {
    // This binding has no child lookups, so its only failure is a null root, reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as rvBottomView, so both fields always hold the same object.
    View rvBottomView = (View) rootView;

    return new HomeHolerItemBinding(rootView, rvBottomView);
  }
}
