/*
 * Binds check_bottom_holer_item, whose root is the only bound view and is exposed both as
 * getRoot() and as rvBottomView.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class CheckBottomHolerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View rvBottomView;

  private CheckBottomHolerItemBinding(@NonNull View rootView, @NonNull View rvBottomView) {
    this.rootView = rootView;
    this.rvBottomView = rvBottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBottomHolerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBottomHolerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_bottom_holer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBottomHolerItemBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of child lookups. With no children to find, a null
    // root is the only failure, and it throws a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvBottomView is the root itself and is not cast to a narrower type, so any View root is
    // accepted.
    View rvBottomView = (View) rootView;
    return new CheckBottomHolerItemBinding(rootView, rvBottomView);
  }
}
