/*
 * Binds the activity_refund_instructions layout, rooted at a ConstraintLayout, to nine typed child
 * references: one RelativeLayout, one LinearLayout and seven TextViews. The inflate overloads
 * build the tree and pass its root to bind, which checks each id in a fixed order and builds the
 * binding only if all are present. The first absent id ends the checks and is reported by resource
 * name in a NullPointerException.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityRefundInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Of the three ll_express_info views, only this one is a RelativeLayout; the other two are a
   * LinearLayout and a TextView.
   */
  @NonNull
  public final RelativeLayout llExpressInfo;

  @NonNull
  public final LinearLayout llExpressInfoLl;

  @NonNull
  public final TextView llExpressInfoText;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView receiver;

  @NonNull
  public final TextView refundRules;

  @NonNull
  public final TextView returnAddress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRefundRules;

  /**
   * Private, so callers get an instance only through bind or inflate, with all nine views
   * resolved.
   */
  private ActivityRefundInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout llExpressInfo, @NonNull LinearLayout llExpressInfoLl,
      @NonNull TextView llExpressInfoText, @NonNull TextView phone, @NonNull TextView receiver,
      @NonNull TextView refundRules, @NonNull TextView returnAddress, @NonNull TextView title,
      @NonNull TextView tvRefundRules) {
    this.rootView = rootView;
    this.llExpressInfo = llExpressInfo;
    this.llExpressInfoLl = llExpressInfoLl;
    this.llExpressInfoText = llExpressInfoText;
    this.phone = phone;
    this.receiver = receiver;
    this.refundRules = refundRules;
    this.returnAddress = returnAddress;
    this.title = title;
    this.tvRefundRules = tvRefundRules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent provide layout params; addView below
    // is then the only attachment, and it expects a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_refund_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundInstructionsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // Checked in field order, from ll_express_info first to tvRefundRules last.
      id = R.id.ll_express_info;
      RelativeLayout llExpressInfo = ViewBindings.findChildViewById(rootView, id);
      if (llExpressInfo == null) {
        break missingId;
      }

      id = R.id.ll_express_info_ll;
      LinearLayout llExpressInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (llExpressInfoLl == null) {
        break missingId;
      }

      id = R.id.ll_express_info_text;
      TextView llExpressInfoText = ViewBindings.findChildViewById(rootView, id);
      if (llExpressInfoText == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.refundRules;
      TextView refundRules = ViewBindings.findChildViewById(rootView, id);
      if (refundRules == null) {
        break missingId;
      }

      id = R.id.returnAddress;
      TextView returnAddress = ViewBindings.findChildViewById(rootView, id);
      if (returnAddress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvRefundRules;
      TextView tvRefundRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundRules == null) {
        break missingId;
      }

      // Every lookup has succeeded; the root is cast to ConstraintLayout, which throws if the
      // layout's root type differs.
      return new ActivityRefundInstructionsBinding((ConstraintLayout) rootView, llExpressInfo,
          llExpressInfoLl, llExpressInfoText, phone, receiver, refundRules, returnAddress, title,
          tvRefundRules);
    }
    // Only a break reaches here; for example, if phone is absent, id holds phone's id, receiver
    // and the later views are never checked, and the message is "Missing required view with ID: "
    // followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
