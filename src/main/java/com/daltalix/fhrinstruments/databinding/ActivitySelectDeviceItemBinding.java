/*
 * Binds one item layout that holds a device icon, a title and a blueName label inside a
 * LinearLayout. inflate builds activity_select_device_item, and bind resolves the three children,
 * failing on the first one missing. The three-argument inflate accepts a parent so the item's root
 * gets layout params for it without being attached unless asked.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * All fields are final and set once, so the same binding can be held and its views reused without
 * new lookups.
 */
public final class ActivitySelectDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blueName;

  @NonNull
  public final ImageView iconDevice;

  @NonNull
  public final TextView tvTitle;

  private ActivitySelectDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blueName, @NonNull ImageView iconDevice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blueName = blueName;
    this.iconDevice = iconDevice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the item's size attributes apply against the parent,
    // while attachment is left to the caller or to the addView below.
    View root = inflater.inflate(R.layout.activity_select_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run blueName, then icon_device, then tv_title. For example, if icon_device is
    // absent, id stays R.id.icon_device and tv_title is never searched.
    missingId: {
      id = R.id.blueName;
      TextView blueName = ViewBindings.findChildViewById(rootView, id);
      if (blueName == null) {
        break missingId;
      }

      id = R.id.icon_device;
      ImageView iconDevice = ViewBindings.findChildViewById(rootView, id);
      if (iconDevice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivitySelectDeviceItemBinding((LinearLayout) rootView, blueName, iconDevice,
          tvTitle);
    }
    // getResourceName turns the leftover id into its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
