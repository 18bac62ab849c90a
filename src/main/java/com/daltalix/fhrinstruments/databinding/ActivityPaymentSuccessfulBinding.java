/*
 * Binds the payment success screen: twenty-one required child views, one of which is the root of
 * an included layout wrapped in its own ActivityTopviewBinding. The inflate methods build
 * R.layout.activity_payment_successful and pass its root to bind. bind looks up each ID in a fixed
 * order and stops at the first one that is missing. That ID is reported in a NullPointerException,
 * so a returned binding always has every field set. The nested binding is built in the middle of
 * that sequence, so its own checks run before the views listed after it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Fields follow the layout IDs in camel case, for example ll_bottom becomes llBottom and
 * tv_to_order becomes tvToOrder.
 */
public final class ActivityPaymentSuccessfulBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintReload;

  @NonNull
  public final TextView couponAmount;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView freight;

  @NonNull
  public final TextView goMain;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFreight;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView lookOrder;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView payType;

  @NonNull
  public final TextView payable;

  /**
   * Typed as plain View because bind looks it up as View and applies no narrower class.
   */
  @NonNull
  public final View statusbar;

  /**
   * Holds a binding for an included layout, not a single view, so its inner views are reached
   * through this object, for example topConlayout.getRoot().
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvHosip;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvToOrder;

  /**
   * The constructor is private and only stores references. bind has already null-checked every
   * view and built the nested binding before calling it.
   */
  private ActivityPaymentSuccessfulBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintReload, @NonNull TextView couponAmount,
      @NonNull TextView createTime, @NonNull TextView description, @NonNull TextView freight,
      @NonNull TextView goMain, @NonNull TextView hospitalName, @NonNull ImageView imgReload,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llFreight, @NonNull LinearLayout llPay,
      @NonNull TextView lookOrder, @NonNull TextView orderNo, @NonNull TextView payType,
      @NonNull TextView payable, @NonNull View statusbar, @NonNull ActivityTopviewBinding topConlayout,
      @NonNull TextView totalPrice, @NonNull TextView tvHosip, @NonNull TextView tvSuccess,
      @NonNull TextView tvToOrder) {
    this.rootView = rootView;
    this.constraintReload = constraintReload;
    this.couponAmount = couponAmount;
    this.createTime = createTime;
    this.description = description;
    this.freight = freight;
    this.goMain = goMain;
    this.hospitalName = hospitalName;
    this.imgReload = imgReload;
    this.llBottom = llBottom;
    this.llFreight = llFreight;
    this.llPay = llPay;
    this.lookOrder = lookOrder;
    this.orderNo = orderNo;
    this.payType = payType;
    this.payable = payable;
    this.statusbar = statusbar;
    this.topConlayout = topConlayout;
    this.totalPrice = totalPrice;
    this.tvHosip = tvHosip;
    this.tvSuccess = tvSuccess;
    this.tvToOrder = tvToOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // while still returning the root itself. Attaching happens in the addView call that follows.
    View root = inflater.inflate(R.layout.activity_payment_successful, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSuccessfulBinding bind(@NonNull View rootView) {
    // Kept outside the block so the code after the block can read the last ID that was tried.
    int id;
    // Each lookup sets id first and breaks on null. Reaching the return means all twenty-one
    // lookups succeeded.
    missingId: {
      id = R.id.constraintReload;
      ConstraintLayout constraintReload = ViewBindings.findChildViewById(rootView, id);
      if (constraintReload == null) {
        break missingId;
      }

      id = R.id.couponAmount;
      TextView couponAmount = ViewBindings.findChildViewById(rootView, id);
      if (couponAmount == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.freight;
      TextView freight = ViewBindings.findChildViewById(rootView, id);
      if (freight == null) {
        break missingId;
      }

      id = R.id.go_main;
      TextView goMain = ViewBindings.findChildViewById(rootView, id);
      if (goMain == null) {
        break missingId;
      }

      id = R.id.hospitalName;
      TextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.imgReload;
      ImageView imgReload = ViewBindings.findChildViewById(rootView, id);
      if (imgReload == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llFreight;
      LinearLayout llFreight = ViewBindings.findChildViewById(rootView, id);
      if (llFreight == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.lookOrder;
      TextView lookOrder = ViewBindings.findChildViewById(rootView, id);
      if (lookOrder == null) {
        break missingId;
      }

      id = R.id.orderNo;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.payType;
      TextView payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.payable;
      TextView payable = ViewBindings.findChildViewById(rootView, id);
      if (payable == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      // Found as a plain View because only its presence matters here; its typed children are
      // resolved by the nested bind on the next line.
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views and throws its own exception if one
      // of them is missing. That happens without updating id, and before totalPrice and the later
      // lookups run.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.tvHosip;
      TextView tvHosip = ViewBindings.findChildViewById(rootView, id);
      if (tvHosip == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_to_order;
      TextView tvToOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvToOrder == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout. The nested
      // binding is stored in place of the raw topConlayout view.
      return new ActivityPaymentSuccessfulBinding((RelativeLayout) rootView, constraintReload,
          couponAmount, createTime, description, freight, goMain, hospitalName, imgReload,
          llBottom, llFreight, llPay, lookOrder, orderNo, payType, payable, statusbar,
          binding_topConlayout, totalPrice, tvHosip, tvSuccess, tvToOrder);
    }
    // Resolves the failing numeric ID to a name such as package:id/payType, so the error names the
    // first missing view in the order checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
