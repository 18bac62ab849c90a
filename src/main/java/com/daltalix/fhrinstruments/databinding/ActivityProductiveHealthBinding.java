/*
 * Holds typed references to the views of the activity_productive_health layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one that
 * is absent. The included device header is wrapped in its own ManagementDeviceHeaderBinding, built
 * from the view found under ll_device_header.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityProductiveHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeBloodSugarTips;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Binding of the included header, so its inner views are reached through this object rather than
   * through a bare container view.
   */
  @NonNull
  public final ManagementDeviceHeaderBinding llDeviceHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshlayout;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances only come from bind, which has already found every argument.
   */
  private ActivityProductiveHealthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeBloodSugarTips, @NonNull LinearLayout headerLayout,
      @NonNull ManagementDeviceHeaderBinding llDeviceHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshlayout, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.changeBloodSugarTips = changeBloodSugarTips;
    this.headerLayout = headerLayout;
    this.llDeviceHeader = llDeviceHeader;
    this.recyclerView = recyclerView;
    this.smartRefreshlayout = smartRefreshlayout;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductiveHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductiveHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach set to false so the parent can supply layout params for the root,
    // then attaches by hand only when asked; when attachToParent is true, parent must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_productive_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductiveHealthBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.change_blood_sugar_tips;
      TextView changeBloodSugarTips = ViewBindings.findChildViewById(rootView, id);
      if (changeBloodSugarTips == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ll_device_header;
      // Looked up as a plain View because only its binding is kept;
      // ManagementDeviceHeaderBinding.bind then builds the header's binding from it before the
      // remaining lookups run.
      View llDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeader == null) {
        break missingId;
      }
      ManagementDeviceHeaderBinding binding_llDeviceHeader = ManagementDeviceHeaderBinding.bind(llDeviceHeader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshlayout;
      SmartRefreshLayout smartRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshlayout == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new ActivityProductiveHealthBinding((LinearLayout) rootView, changeBloodSugarTips,
          headerLayout, binding_llDeviceHeader, recyclerView, smartRefreshlayout, tvVersion);
    }
    // Reached only through a break, with id holding the last id tried; a tree lacking both
    // recyclerView and tvVersion reports recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
