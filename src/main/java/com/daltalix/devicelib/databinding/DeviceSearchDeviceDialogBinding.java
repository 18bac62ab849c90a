/*
 * Binds the device search dialog layout: a nested-scroll web view for content, a name text, and a
 * close image inside its own ConstraintLayout container. inflate inflates
 * device_search_device_dialog and hands the root to bind. bind finds content, imageClose,
 * imageCons and name in that order and builds the holder, or throws naming the first one it did
 * not find.
 */
package com.daltalix.devicelib.databinding;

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

import com.daltalix.common.utils.NestedScrollWebView;
import com.daltalix.devicelib.R;

public final class DeviceSearchDeviceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollWebView content;

  @NonNull
  public final ImageView imageClose;

  /**
   * imageCons is a separate ConstraintLayout found by id below the root. It is not the same object
   * as rootView, although both share that type.
   */
  @NonNull
  public final ConstraintLayout imageCons;

  @NonNull
  public final TextView name;

  /**
   * The constructor is private, so holders come only from bind, once all four views are found.
   */
  private DeviceSearchDeviceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollWebView content, @NonNull ImageView imageClose,
      @NonNull ConstraintLayout imageCons, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.imageClose = imageClose;
    this.imageCons = imageCons;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSearchDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSearchDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because the next step adds the root to
    // it directly.
    View root = inflater.inflate(R.layout.device_search_device_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSearchDeviceDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, named in the error when that view is missing.
    int id;
    missingId: {
      // R.id.content is also used in ActivityDeviceDetailsNewBinding, where it is typed as
      // WebView. Here the same id is assigned to NestedScrollWebView, so this layout's view must
      // be of that class.
      id = R.id.content;
      NestedScrollWebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageCons;
      ConstraintLayout imageCons = ViewBindings.findChildViewById(rootView, id);
      if (imageCons == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a ConstraintLayout. A different root type
      // throws ClassCastException here.
      return new DeviceSearchDeviceDialogBinding((ConstraintLayout) rootView, content, imageClose,
          imageCons, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
