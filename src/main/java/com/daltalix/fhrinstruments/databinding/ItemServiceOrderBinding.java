/*
 * Binds one service order row's icon and five text views to final fields. The inflate overloads
 * create the row and pass its root to bind, the only caller of the private constructor. bind finds
 * the six children in a fixed order and stops at the first it cannot find. That view's resource
 * name goes into a NullPointerException, so a binding never holds a null field.
 */
package com.daltalix.fhrinstruments.databinding;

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

import com.daltalix.fhrinstruments.R;

/**
 * Views of item_service_order, one service order row: category title, icon, name, days, time and
 * status.
 */
public final class ItemServiceOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot as the view to install; the other fields are descendants found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOrderIcon;

  /**
   * Bound from the id title, the only field here whose id lacks a tv or iv prefix.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderUseDays;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ItemServiceOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOrderIcon, @NonNull TextView title, @NonNull TextView tvOrderName,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderUseDays, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivOrderIcon = ivOrderIcon;
    this.title = title;
    this.tvOrderName = tvOrderName;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderUseDays = tvOrderUseDays;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false, so the root is neither attached nor
    // given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the item root; attaching is manual below and
    // needs parent to be non-null when requested.
    View root = inflater.inflate(R.layout.item_service_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceOrderBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search makes it name the failed view when the break jumps out; if
    // only tvStatus is missing, every earlier lookup succeeds and the message names tvStatus.
    missingId: {
      id = R.id.ivOrderIcon;
      ImageView ivOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvOrderName;
      TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderUseDays;
      TextView tvOrderUseDays = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderUseDays == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemServiceOrderBinding((ConstraintLayout) rootView, ivOrderIcon, title,
          tvOrderName, tvOrderTime, tvOrderUseDays, tvStatus);
    }
    // Resolved only after a failed lookup, so the happy path does no resource name work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
