/*
 * Binds the device_header layout, resolving a container named bangding, two text views, an image
 * and the llContent container under a ConstraintLayout root. Both inflate methods funnel into
 * bind, which checks each required child in turn and then builds an instance holding them.
 * constraintTop is not looked up; it is the root itself, so it and getRoot return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class DeviceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bangding;

  /**
   * Same object as rootView, so layout changes through either reference affect the one root.
   */
  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final TextView deviceBind;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final LinearLayout llContent;

  private DeviceHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bangding,
      @NonNull ConstraintLayout constraintTop, @NonNull TextView deviceBind,
      @NonNull TextView deviceName, @NonNull ImageView imgPic, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.bangding = bangding;
    this.constraintTop = constraintTop;
    this.deviceBind = deviceBind;
    this.deviceName = deviceName;
    this.imgPic = imgPic;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; attachment happens only through addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.device_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view; for
    // example, if deviceName is absent, the exception names that id and imgPic and llContent are
    // never searched.
    missingId: {
      id = R.id.bangding;
      LinearLayout bangding = rootView.findViewById(id);
      if (bangding == null) {
        break missingId;
      }

      // Assigned without changing id, so it can never cause the missing-view error; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout constraintTop = (ConstraintLayout) rootView;

      id = R.id.deviceBind;
      TextView deviceBind = rootView.findViewById(id);
      if (deviceBind == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.imgPic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      return new DeviceHeaderBinding((ConstraintLayout) rootView, bangding, constraintTop,
          deviceBind, deviceName, imgPic, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
