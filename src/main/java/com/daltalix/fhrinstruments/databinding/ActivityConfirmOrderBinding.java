/*
 * Holds typed references to the views of the activity_confirm_order layout so callers can reach
 * them without their own id lookups. Callers get an instance from one of the inflate methods,
 * which inflate the layout and pass its root to bind. They can also call bind directly on a view
 * already inflated from that layout. bind resolves every required id beneath the root and wraps
 * the included top view in its own binding. It throws as soon as one view is absent, so a returned
 * instance has all twenty-one public fields set.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ActivityConfirmOrderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressCon;

  @NonNull
  public final ImageView bgOrder;

  @NonNull
  public final ConstraintLayout bottomCon;

  @NonNull
  public final EditText edOrderRemarks;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageJi;

  @NonNull
  public final ConstraintLayout infoCon;

  @NonNull
  public final LinearLayout llToptitle;

  @NonNull
  public final View statusbar;

  @NonNull
  public final SuperImageView superImg;

  /**
   * Holds a binding for the included top view rather than the View itself, so that view's children
   * are reached through this object's fields.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDe;

  @NonNull
  public final TextView tvExpressInfo;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvRedeemPoints;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvtOrderRemarks;

  @NonNull
  public final TextView tvtRedeemPoints;

  /**
   * Private, so bind is the only caller. It stores the references it is given without checking
   * them, because bind has already rejected nulls.
   */
  private ActivityConfirmOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressCon, @NonNull ImageView bgOrder,
      @NonNull ConstraintLayout bottomCon, @NonNull EditText edOrderRemarks,
      @NonNull ImageView imageBack, @NonNull ImageView imageJi, @NonNull ConstraintLayout infoCon,
      @NonNull LinearLayout llToptitle, @NonNull View statusbar, @NonNull SuperImageView superImg,
      @NonNull ActivityTopviewBinding topConlayout, @NonNull TextView tvAddress,
      @NonNull TextView tvContent, @NonNull TextView tvDe, @NonNull TextView tvExpressInfo,
      @NonNull TextView tvGoPay, @NonNull TextView tvIntegral, @NonNull TextView tvRedeemPoints,
      @NonNull TextView tvTitle, @NonNull TextView tvtOrderRemarks,
      @NonNull TextView tvtRedeemPoints) {
    this.rootView = rootView;
    this.addressCon = addressCon;
    this.bgOrder = bgOrder;
    this.bottomCon = bottomCon;
    this.edOrderRemarks = edOrderRemarks;
    this.imageBack = imageBack;
    this.imageJi = imageJi;
    this.infoCon = infoCon;
    this.llToptitle = llToptitle;
    this.statusbar = statusbar;
    this.superImg = superImg;
    this.topConlayout = topConlayout;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvDe = tvDe;
    this.tvExpressInfo = tvExpressInfo;
    this.tvGoPay = tvGoPay;
    this.tvIntegral = tvIntegral;
    this.tvRedeemPoints = tvRedeemPoints;
    this.tvTitle = tvTitle;
    this.tvtOrderRemarks = tvtOrderRemarks;
    this.tvtRedeemPoints = tvtRedeemPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view. The inflated root is then returned instead of parent, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view that failed.
      // Lookups run in field order: if bgOrder and tvTitle are both absent, the break comes at
      // bgOrder, the second check, and tvTitle is never looked up.
      id = R.id.addressCon;
      ConstraintLayout addressCon = ViewBindings.findChildViewById(rootView, id);
      if (addressCon == null) {
        break missingId;
      }

      id = R.id.bgOrder;
      ImageView bgOrder = ViewBindings.findChildViewById(rootView, id);
      if (bgOrder == null) {
        break missingId;
      }

      id = R.id.bottomCon;
      ConstraintLayout bottomCon = ViewBindings.findChildViewById(rootView, id);
      if (bottomCon == null) {
        break missingId;
      }

      id = R.id.edOrderRemarks;
      EditText edOrderRemarks = ViewBindings.findChildViewById(rootView, id);
      if (edOrderRemarks == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageJi;
      ImageView imageJi = ViewBindings.findChildViewById(rootView, id);
      if (imageJi == null) {
        break missingId;
      }

      id = R.id.infoCon;
      ConstraintLayout infoCon = ViewBindings.findChildViewById(rootView, id);
      if (infoCon == null) {
        break missingId;
      }

      id = R.id.llToptitle;
      LinearLayout llToptitle = ViewBindings.findChildViewById(rootView, id);
      if (llToptitle == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      // Looked up as a plain View because its content comes from another layout. Only after the
      // null check is it handed to ActivityTopviewBinding.bind, whose result is what the
      // constructor stores.
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDe;
      TextView tvDe = ViewBindings.findChildViewById(rootView, id);
      if (tvDe == null) {
        break missingId;
      }

      id = R.id.tvExpressInfo;
      TextView tvExpressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressInfo == null) {
        break missingId;
      }

      // The layout id here is tv_go_pay while the field is tvGoPay, so a search of the layout for
      // this view must use the underscored name.
      id = R.id.tv_go_pay;
      TextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvRedeemPoints;
      TextView tvRedeemPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemPoints == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvtOrderRemarks;
      TextView tvtOrderRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvtOrderRemarks == null) {
        break missingId;
      }

      id = R.id.tvtRedeemPoints;
      TextView tvtRedeemPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvtRedeemPoints == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout and fails with ClassCastException for any other view.
      return new ActivityConfirmOrderBinding((ConstraintLayout) rootView, addressCon, bgOrder,
          bottomCon, edOrderRemarks, imageBack, imageJi, infoCon, llToptitle, statusbar, superImg,
          binding_topConlayout, tvAddress, tvContent, tvDe, tvExpressInfo, tvGoPay, tvIntegral,
          tvRedeemPoints, tvTitle, tvtOrderRemarks, tvtRedeemPoints);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
