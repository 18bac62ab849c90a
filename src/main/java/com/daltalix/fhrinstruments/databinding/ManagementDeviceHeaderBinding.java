/*
 * Binds the management_device_header layout to typed fields: twelve required children looked up by
 * ID plus the ConstraintLayout root. inflate builds the tree detached, optionally adds it to a
 * parent, and calls bind, which resolves each ID in a fixed order and either constructs the
 * binding or throws with the name of the first ID missing. The root is reachable both from getRoot
 * and from llDeviceHeader, and headCon is a separate ConstraintLayout inside it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ManagementDeviceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bangding;

  @NonNull
  public final TextView deviceBind;

  @NonNull
  public final TextView deviceHelp;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNow;

  /**
   * A nested ConstraintLayout found by ID, distinct from the root held in rootView and
   * llDeviceHeader.
   */
  @NonNull
  public final ConstraintLayout headCon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The root itself under another name; bind casts rootView instead of searching, since the child
   * search covers only views below the root.
   */
  @NonNull
  public final ConstraintLayout llDeviceHeader;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ProgressBar pbBle;

  /**
   * Typed as plain View, so bind accepts whatever widget carries the ID view; the caller must cast
   * before using subclass methods.
   */
  @NonNull
  public final View view;

  private ManagementDeviceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bangding, @NonNull TextView deviceBind, @NonNull TextView deviceHelp,
      @NonNull TextView deviceName, @NonNull TextView deviceNow,
      @NonNull ConstraintLayout headCon, @NonNull ImageView imgBack, @NonNull ImageView imgPic,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout llDeviceHeader,
      @NonNull LinearLayout llTips, @NonNull ProgressBar pbBle, @NonNull View view) {
    this.rootView = rootView;
    this.bangding = bangding;
    this.deviceBind = deviceBind;
    this.deviceHelp = deviceHelp;
    this.deviceName = deviceName;
    this.deviceNow = deviceNow;
    this.headCon = headCon;
    this.imgBack = imgBack;
    this.imgPic = imgPic;
    this.llContent = llContent;
    this.llDeviceHeader = llDeviceHeader;
    this.llTips = llTips;
    this.pbBle = pbBle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagementDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagementDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns this layout's root rather than parent, while parent
    // still supplies LayoutParams; bind then always receives the header root.
    View root = inflater.inflate(R.layout.management_device_header, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagementDeviceHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before every search, so breaking out leaves the failing ID for the message
    // below; if imgBack is missing, the six views before it resolve and the exception names
    // imgBack.
    missingId: {
      id = R.id.bangding;
      LinearLayout bangding = ViewBindings.findChildViewById(rootView, id);
      if (bangding == null) {
        break missingId;
      }

      id = R.id.deviceBind;
      TextView deviceBind = ViewBindings.findChildViewById(rootView, id);
      if (deviceBind == null) {
        break missingId;
      }

      id = R.id.deviceHelp;
      TextView deviceHelp = ViewBindings.findChildViewById(rootView, id);
      if (deviceHelp == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceNow;
      TextView deviceNow = ViewBindings.findChildViewById(rootView, id);
      if (deviceNow == null) {
        break missingId;
      }

      id = R.id.headCon;
      ConstraintLayout headCon = ViewBindings.findChildViewById(rootView, id);
      if (headCon == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Cast taken between lookups: a root that is not a ConstraintLayout fails here with
      // ClassCastException before llTips, pbBle and view are checked.
      ConstraintLayout llDeviceHeader = (ConstraintLayout) rootView;

      id = R.id.llTips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.pbBle;
      ProgressBar pbBle = ViewBindings.findChildViewById(rootView, id);
      if (pbBle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ManagementDeviceHeaderBinding((ConstraintLayout) rootView, bangding, deviceBind,
          deviceHelp, deviceName, deviceNow, headCon, imgBack, imgPic, llContent, llDeviceHeader,
          llTips, pbBle, view);
    }
    // Resolves the integer ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
