/*
 * Binds one select_device_item row: a ConstraintLayout root with two TextViews, two ImageViews and
 * a plain View, each looked up by ID. inflate builds the row, optionally attaches it, and passes
 * it to bind. bind returns the binding only when all five views are found; otherwise it throws,
 * naming the first missing ID.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class SelectDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blueName;

  @NonNull
  public final ImageView iconDevice;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  private SelectDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blueName,
      @NonNull ImageView iconDevice, @NonNull ImageView img, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.blueName = blueName;
    this.iconDevice = iconDevice;
    this.img = img;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the return value; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.select_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeviceItemBinding bind(@NonNull View rootView) {
    // Lookups run in field order; if both icon_device and img were missing, the message would name
    // icon_device, the earlier one.
    int id;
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

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new SelectDeviceItemBinding((ConstraintLayout) rootView, blueName, iconDevice, img,
          tvTitle, view);
    }
    // The message carries the resource name of the missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
