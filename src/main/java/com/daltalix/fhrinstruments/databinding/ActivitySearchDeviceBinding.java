/*
 * Binds the device search screen. inflate builds the activity_search_device layout, and bind
 * resolves its children by id, failing on the first one missing. Besides plain views it holds the
 * app's RadarLayout and a raw statusbar View. It also holds topConlayout, an included layout
 * wrapped in its own ActivityTopviewBinding so that its inner views are reached through that
 * object. getRoot returns the outer RelativeLayout.
 */
package com.daltalix.fhrinstruments.databinding;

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

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.main.view.RadarLayout;

/**
 * Fields are final and filled once by the private constructor, after bind has found every view.
 */
public final class ActivitySearchDeviceBinding implements ViewBinding {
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

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusbar;

  /**
   * Holds a nested binding object rather than a view; it was bound to the view found at
   * topConlayout.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  @NonNull
  public final TextView tvRecord;

  private ActivitySearchDeviceBinding(@NonNull RelativeLayout rootView,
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
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call and is done by hand, so bind receives the inflated
    // root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // The missing-id order follows the lookups below; the first absent view stops the search.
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
      // Found as a plain View and then handed to the nested binding, which checks the included
      // layout's own children.
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // The nested bind runs before tv_record is looked up. A fault inside the included layout
      // therefore surfaces from ActivityTopviewBinding.bind first, whatever that method throws,
      // even if tv_record is also missing.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout. statusbar goes in as
      // the raw View and topConlayout as the nested binding.
      return new ActivitySearchDeviceBinding((RelativeLayout) rootView, bindingFail, centerImage,
          deviceOperationGuide, deviceTip, deviceTitle, radarView, rebind, statusbar,
          binding_topConlayout, tvRecord);
    }
    // Example: with radarView missing, id was last set to R.id.radarView, so the message ends with
    // that name and rebind onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
