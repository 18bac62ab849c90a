/*
 * Builds a typed holder for the views of the early_fhr_header layout. inflate creates the layout
 * and passes its root to bind. bind looks up twelve child views by id in a fixed order and takes a
 * thirteenth, llDeviceHeader, from the root itself. When every lookup succeeds, bind returns a
 * holder with final fields for the layouts, text views, images, progress bar and plain view, and
 * getRoot returns the same root. The first id not found stops the lookups and throws a
 * NullPointerException naming that resource.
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

public final class EarlyFhrHeaderBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; the same object is also stored in
   * llDeviceHeader.
   */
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

  @NonNull
  public final ConstraintLayout headCon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Holds the same object as rootView, so a change made through this field or through getRoot
   * affects one and the same view.
   */
  @NonNull
  public final ConstraintLayout llDeviceHeader;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final ProgressBar pbBle;

  @NonNull
  public final View view;

  /**
   * Private, so every instance comes from bind with all thirteen references non-null.
   */
  private EarlyFhrHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bangding,
      @NonNull TextView deviceBind, @NonNull TextView deviceHelp, @NonNull TextView deviceName,
      @NonNull TextView deviceNow, @NonNull ConstraintLayout headCon, @NonNull ImageView imgBack,
      @NonNull ImageView imgPic, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout llDeviceHeader, @NonNull LinearLayout llTips,
      @NonNull ProgressBar pbBle, @NonNull View view) {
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
  public static EarlyFhrHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarlyFhrHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the header's own root rather than the parent; the
    // parent only supplies layout parameters. If attachToParent is true, parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.early_fhr_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarlyFhrHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the error path below with id still holding the missing id; only a
    // complete run reaches the return inside the block.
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

      // llDeviceHeader is taken from the root instead of being looked up, because
      // findChildViewById searches only below the view it is given. id keeps llContent's value
      // here, and a root of another type throws ClassCastException rather than reaching the named
      // error.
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

      // This plain View field accepts any view class, so unlike the typed lookups above it cannot
      // fail with a ClassCastException.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The first argument and llDeviceHeader are the same cast root, so both fields refer to one
      // view.
      return new EarlyFhrHeaderBinding((ConstraintLayout) rootView, bangding, deviceBind, deviceHelp,
          deviceName, deviceNow, headCon, imgBack, imgPic, llContent, llDeviceHeader, llTips, pbBle,
          view);
    }
    // If deviceName and pbBle are both missing, the lookups stop at deviceName, so the message
    // names deviceName and pbBle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
