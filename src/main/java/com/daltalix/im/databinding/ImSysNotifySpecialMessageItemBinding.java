/*
 * Wraps a layout whose root is a FrameLayout and exposes that same FrameLayout a second time as
 * flContentContainer. Both inflate overloads inflate the layout and pass its root to bind. bind
 * does no child lookups, only a null check and a cast.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.im.R;

public final class ImSysNotifySpecialMessageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final FrameLayout flContentContainer;

  private ImSysNotifySpecialMessageItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContentContainer) {
    this.rootView = rootView;
    this.flContentContainer = flContentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSysNotifySpecialMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSysNotifySpecialMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the FrameLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.im_sys_notify_special_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSysNotifySpecialMessageItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-FrameLayout root throws a ClassCastException here.
    FrameLayout flContentContainer = (FrameLayout) rootView;

    return new ImSysNotifySpecialMessageItemBinding((FrameLayout) rootView, flContentContainer);
  }
}
