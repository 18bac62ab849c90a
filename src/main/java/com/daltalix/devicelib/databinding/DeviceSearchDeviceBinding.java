/*
 * Binds the device search screen: a statusbar view, an included top bar, a radar view with a
 * centre image, title, tip, guide and record texts, and a binding-failure panel with a rebind
 * text. bind checks ten ids in a fixed order and throws on the first one it cannot find. The top
 * bar's root is handed to ActivityTopviewBinding.bind, so this holder exposes that nested binding
 * rather than the raw view. inflate only inflates device_search_device and delegates to bind.
 */
package com.daltalix.devicelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.databinding.ActivityTopviewBinding;
import com.daltalix.devicelib.R;
import com.daltalix.devicelib.RadarLayout;

public final class DeviceSearchDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bindingFail;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final TextView deviceOperationGuide;

  @NonNull
  public final TextView deviceTip;

  @NonNull
  public final TextView deviceTitle;

  @NonNull
  public final RadarLayout radarView;

  @NonNull
  public final TextView rebind;

  @NonNull
  public final View statusbar;

  /**
   * This field holds a nested binding, not a View. Reach the top bar's own views through it.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  @NonNull
  public final TextView tvRecord;

  /**
   * The constructor is private, so every holder has passed all ten lookups in bind.
   */
  private DeviceSearchDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bindingFail, @NonNull ImageView centerImage,
      @NonNull TextView deviceOperationGuide, @NonNull TextView deviceTip,
      @NonNull TextView deviceTitle, @NonNull RadarLayout radarView, @NonNull TextView rebind,
      @NonNull View statusbar, @NonNull ActivityTopviewBinding topConlayout,
      @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.bindingFail = bindingFail;
    this.centerImage = centerImage;
    this.deviceOperationGuide = deviceOperationGuide;
    this.deviceTip = deviceTip;
    this.deviceTitle = deviceTitle;
    this.radarView = radarView;
    this.rebind = rebind;
    this.statusbar = statusbar;
    this.topConlayout = topConlayout;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Adding the view depends on attachToParent,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.device_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSearchDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, named in the error when that view is missing.
    int id;
    // The order is binding_fail, centerImage, device_operation_guide, device_tip, device_title,
    // radarView, rebind, statusbar, topConlayout, tv_record. For example, if only tv_record is
    // missing, nine lookups succeed and the top bar has already been bound before the error names
    // tv_record.
    missingId: {
      id = R.id.binding_fail;
      LinearLayout bindingFail = ViewBindings.findChildViewById(rootView, id);
      if (bindingFail == null) {
        break missingId;
      }

      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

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
      // The found view is cast to RadarLayout when it is assigned. A view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      RadarLayout radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.rebind;
      TextView rebind = ViewBindings.findChildViewById(rootView, id);
      if (rebind == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      // The included layout's root is looked up as a plain View. Its typed binding is built on the
      // next line.
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // This binds the included top bar before tv_record is checked. The raw View found above is
      // not stored, only this binding.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching the rootView field type, or this cast throws.
      return new DeviceSearchDeviceBinding((RelativeLayout) rootView, bindingFail, centerImage,
          deviceOperationGuide, deviceTip, deviceTitle, radarView, rebind, statusbar,
          binding_topConlayout, tvRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
