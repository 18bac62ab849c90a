/*
 * Binds the management_device_header2 layout, whose root is a ConstraintLayout, to typed fields.
 * inflate creates the view tree detached, optionally adds it to a parent, and passes the root to
 * bind; bind searches for eight required children by ID in a fixed order and builds the binding,
 * or throws naming the first ID it could not resolve. The root is exposed twice, through getRoot
 * and through llDeviceHeader.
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

public final class ManagementDeviceHeader2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceBind;

  @NonNull
  public final TextView deviceHelp;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNow;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as rootView: the layout's root carries this ID, and the child search looks only
   * below the root, so bind assigns it by casting.
   */
  @NonNull
  public final ConstraintLayout llDeviceHeader;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ProgressBar pbBle;

  private ManagementDeviceHeader2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceBind, @NonNull TextView deviceHelp, @NonNull TextView deviceName,
      @NonNull TextView deviceNow, @NonNull ImageView imgPic, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout llDeviceHeader, @NonNull LinearLayout llTips,
      @NonNull ProgressBar pbBle) {
    this.rootView = rootView;
    this.deviceBind = deviceBind;
    this.deviceHelp = deviceHelp;
    this.deviceName = deviceName;
    this.deviceNow = deviceNow;
    this.imgPic = imgPic;
    this.llContent = llContent;
    this.llDeviceHeader = llDeviceHeader;
    this.llTips = llTips;
    this.pbBle = pbBle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagementDeviceHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagementDeviceHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the call returns the layout root, not parent;
    // attachment, if asked for, happens below, where a null parent fails when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.management_device_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagementDeviceHeader2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID before searching, so when a break exits this block, id names the
    // view that was absent and no later lookup runs; if deviceNow is missing, the first three
    // resolve and the message names deviceNow.
    missingId: {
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

      // The cast happens in the middle of the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here even when llTips or pbBle are also missing.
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

      return new ManagementDeviceHeader2Binding((ConstraintLayout) rootView, deviceBind, deviceHelp,
          deviceName, deviceNow, imgPic, llContent, llDeviceHeader, llTips, pbBle);
    }
    // getResourceName renders the ID as package:type/entry, giving an error that points at the
    // exact layout ID to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
