/*
 * Binds the activity_refund_information layout, rooted at a RelativeLayout, to ten typed
 * references. These are a ConstraintLayout, an ImageView, two LinearLayouts, five TextViews and
 * one EditText. Both inflate overloads create the tree from that layout and end in bind, which
 * resolves the children one by one and aborts at the first that is missing. The root is reached
 * through getRoot, and each other reference is a public final field fixed at construction.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityRefundInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintRefund;

  @NonNull
  public final ImageView imgBacks;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRefundInfo;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView packageType;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundName;

  @NonNull
  public final TextView tvRefundV;

  /**
   * Typed as EditText, unlike the other tv fields, which are TextViews.
   */
  @NonNull
  public final EditText tvRefunds;

  /**
   * Private; the arguments arrive from bind in lookup order, each already known to be non-null.
   */
  private ActivityRefundInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintRefund, @NonNull ImageView imgBacks,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llRefundInfo,
      @NonNull TextView orderName, @NonNull TextView packageType, @NonNull TextView tvRefund,
      @NonNull TextView tvRefundName, @NonNull TextView tvRefundV, @NonNull EditText tvRefunds) {
    this.rootView = rootView;
    this.constraintRefund = constraintRefund;
    this.imgBacks = imgBacks;
    this.llBottom = llBottom;
    this.llRefundInfo = llRefundInfo;
    this.orderName = orderName;
    this.packageType = packageType;
    this.tvRefund = tvRefund;
    this.tvRefundName = tvRefundName;
    this.tvRefundV = tvRefundV;
    this.tvRefunds = tvRefunds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation; attachToParent set to
    // true needs a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_refund_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundInformationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, on a break, the code after the block still
      // knows which view was missing.
      id = R.id.constraintRefund;
      ConstraintLayout constraintRefund = ViewBindings.findChildViewById(rootView, id);
      if (constraintRefund == null) {
        break missingId;
      }

      id = R.id.imgBacks;
      ImageView imgBacks = ViewBindings.findChildViewById(rootView, id);
      if (imgBacks == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_refund_info;
      LinearLayout llRefundInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRefundInfo == null) {
        break missingId;
      }

      id = R.id.orderName;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.packageType;
      TextView packageType = ViewBindings.findChildViewById(rootView, id);
      if (packageType == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvRefundName;
      TextView tvRefundName = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundName == null) {
        break missingId;
      }

      id = R.id.tvRefundV;
      TextView tvRefundV = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundV == null) {
        break missingId;
      }

      id = R.id.tvRefunds;
      // findChildViewById is generic, so an id that maps to a view other than an EditText fails
      // here with ClassCastException rather than returning null.
      EditText tvRefunds = ViewBindings.findChildViewById(rootView, id);
      if (tvRefunds == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityRefundInformationBinding((RelativeLayout) rootView, constraintRefund,
          imgBacks, llBottom, llRefundInfo, orderName, packageType, tvRefund, tvRefundName,
          tvRefundV, tvRefunds);
    }
    // Reached only after a break; for a layout missing both ll_bottom and tvRefunds, id holds
    // ll_bottom's id, and getResourceName turns it into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
