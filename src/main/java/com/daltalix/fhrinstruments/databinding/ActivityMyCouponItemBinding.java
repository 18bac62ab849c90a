/*
 * Wraps one inflated coupon item layout whose root is a LinearLayout and exposes its children as
 * final fields. Both inflate overloads end in bind, which looks up seven TextViews by id in a
 * fixed order, stops at the first one that is absent and throws with that id's resource name, and
 * otherwise passes every view to the private constructor. The root itself also fills llConpon, so
 * that field and getRoot return the same object.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityMyCouponItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beginTime;

  @NonNull
  public final TextView conditionPrice;

  @NonNull
  public final TextView dialogMoney;

  @NonNull
  public final TextView hospitalCouponSymbol;

  /**
   * Not found by id: bind assigns the root view here, so this is the same instance as rootView.
   */
  @NonNull
  public final LinearLayout llConpon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView scope;

  @NonNull
  public final TextView status;

  private ActivityMyCouponItemBinding(@NonNull LinearLayout rootView, @NonNull TextView beginTime,
      @NonNull TextView conditionPrice, @NonNull TextView dialogMoney,
      @NonNull TextView hospitalCouponSymbol, @NonNull LinearLayout llConpon,
      @NonNull TextView name, @NonNull TextView scope, @NonNull TextView status) {
    this.rootView = rootView;
    this.beginTime = beginTime;
    this.conditionPrice = conditionPrice;
    this.dialogMoney = dialogMoney;
    this.hospitalCouponSymbol = hospitalCouponSymbol;
    this.llConpon = llConpon;
    this.name = name;
    this.scope = scope;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, and the inflater has no container to resolve the
    // root's layout_ attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it;
    // attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // A break skips the return and falls to the throw with id holding the last lookup tried; for
    // example, if beginTime exists but conditionPrice does not, the message names the
    // id/conditionPrice resource.
    missingId: {
      id = R.id.beginTime;
      TextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.conditionPrice;
      TextView conditionPrice = ViewBindings.findChildViewById(rootView, id);
      if (conditionPrice == null) {
        break missingId;
      }

      id = R.id.dialog_money;
      TextView dialogMoney = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoney == null) {
        break missingId;
      }

      id = R.id.hospital_coupon_symbol;
      TextView hospitalCouponSymbol = ViewBindings.findChildViewById(rootView, id);
      if (hospitalCouponSymbol == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout; id is not
      // updated here, since no break follows before the next assignment.
      LinearLayout llConpon = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scope;
      TextView scope = ViewBindings.findChildViewById(rootView, id);
      if (scope == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ActivityMyCouponItemBinding((LinearLayout) rootView, beginTime, conditionPrice,
          dialogMoney, hospitalCouponSymbol, llConpon, name, scope, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
