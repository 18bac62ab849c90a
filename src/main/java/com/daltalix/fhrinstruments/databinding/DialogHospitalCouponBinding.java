/*
 * Wraps the dialog_hospital_coupon layout in a binding: a LinearLayout root with a close ImageView
 * and a RecyclerView. inflate builds the tree, and bind fetches both children, throwing if either
 * is missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogHospitalCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Only the view itself is bound. Nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogHospitalCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHospitalCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHospitalCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached. Attaching happens through
    // addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hospital_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHospitalCouponBinding bind(@NonNull View rootView) {
    int id;
    // close is checked before recyclerView. If both are absent, the message names close.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new DialogHospitalCouponBinding((LinearLayout) rootView, close, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
