/*
 * Binds the device-search layout: a RelativeLayout root with a center image, three text views, a
 * RadarLayout, a status bar view and a nested top bar bound through ActivityTopviewBinding. bind
 * looks the views up in a fixed order and wraps the top bar once its view is found. It throws a
 * NullPointerException naming the first missing id.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;
import com.daltalix.common.widget.RadarLayout;

public final class ActivitySearchDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final TextView deviceOperationGuide;

  @NonNull
  public final TextView deviceTip;

  @NonNull
  public final TextView deviceTitle;

  /**
   * Declared as the custom RadarLayout type. findChildViewById returns a generic type, so a view
   * of another type with this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RadarLayout radarView;

  @NonNull
  public final View statusbar;

  /**
   * Nested binding for the top bar. It uses ActivityTopviewBinding, not the
   * ActivityBaseTopviewBinding that ActivityBaseBinding uses.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  private ActivitySearchDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerImage, @NonNull TextView deviceOperationGuide,
      @NonNull TextView deviceTip, @NonNull TextView deviceTitle, @NonNull RadarLayout radarView,
      @NonNull View statusbar, @NonNull ActivityTopviewBinding topConlayout) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.deviceOperationGuide = deviceOperationGuide;
    this.deviceTip = deviceTip;
    this.deviceTitle = deviceTitle;
    this.radarView = radarView;
    this.statusbar = statusbar;
    this.topConlayout = topConlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind works on the fresh root; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      // Ids in snake case map to camel-case fields; for example, device_operation_guide becomes
      // deviceOperationGuide.
      id = R.id.device_operation_guide;
      TextView deviceOperationGuide = ViewBindings.findChildViewById(rootView, id);
      if (deviceOperationGuide == null) {
        break missingId;
      }

      id = R.id.device_tip;
      TextView deviceTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceTip == null) {
        break missingId;
      }

      id = R.id.device_title;
      TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.radarView;
      RadarLayout radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // The raw view is wrapped by ActivityTopviewBinding.bind, and the field stores that binding
      // rather than the View.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      // The cast assumes the layout root is a RelativeLayout.
      return new ActivitySearchDeviceBinding((RelativeLayout) rootView, centerImage,
          deviceOperationGuide, deviceTip, deviceTitle, radarView, statusbar, binding_topConlayout);
    }
    // Example: if statusbar is absent, the five lookups before it succeed and id is R.id.statusbar
    // here. The top bar is never looked up or bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
