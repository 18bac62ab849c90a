/*
 * Binds the inflated my-device layout, whose root is a FrameLayout, to typed fields for an add
 * area, an add TextView, an EmptyStateView, a RecyclerView and a SmartRefreshLayout. Both inflate
 * overloads end in bind, which resolves the ids in order and throws on the first one missing. The
 * frameLayout field is not looked up: bind takes it from the root, so it and getRoot give the same
 * view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.EmptyStateView;
import com.daltalix.fhrinstruments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout addCon;

  @NonNull
  public final TextView addDevice;

  @NonNull
  public final EmptyStateView emptyStateView;

  /**
   * Same object as rootView; bind fills it with the root itself, not with a child found by id.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshlayout;

  private ActivityMyDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout addCon, @NonNull TextView addDevice,
      @NonNull EmptyStateView emptyStateView, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshlayout) {
    this.rootView = rootView;
    this.addCon = addCon;
    this.addDevice = addDevice;
    this.emptyStateView = emptyStateView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshlayout = smartRefreshlayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly
    // after inflating.
    View root = inflater.inflate(R.layout.activity_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Lookups run addCon, add_device, emptyStateView, recyclerView, smartRefreshlayout; if both
    // addCon and recyclerView are absent, only addCon is reported, since the first break ends the
    // search.
    missingId: {
      id = R.id.addCon;
      ConstraintLayout addCon = ViewBindings.findChildViewById(rootView, id);
      if (addCon == null) {
        break missingId;
      }

      id = R.id.add_device;
      TextView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; no id is set because
      // nothing is searched.
      FrameLayout frameLayout = (FrameLayout) rootView;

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

      // The root is cast a second time here, so rootView and frameLayout hold the identical
      // reference.
      return new ActivityMyDeviceBinding((FrameLayout) rootView, addCon, addDevice, emptyStateView,
          frameLayout, recyclerView, smartRefreshlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
