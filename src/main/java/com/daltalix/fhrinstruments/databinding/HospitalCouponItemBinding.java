/*
 * Binds the hospital_coupon_item layout, giving typed access to its coupon TextViews, a status
 * ImageView and the outer LinearLayout. inflate builds the tree and calls bind, which looks up
 * eight children by ID and reuses the root itself as the llConpon field. Any missing child stops
 * binding with a NullPointerException naming that ID. The resulting object only holds references
 * and keeps no other state.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Built only through bind, so every child field is non-null, and llConpon and the value returned
 * by getRoot are the same LinearLayout.
 */
public final class HospitalCouponItemBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout llConpon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView scope;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusImg;

  private HospitalCouponItemBinding(@NonNull LinearLayout rootView, @NonNull TextView beginTime,
      @NonNull TextView conditionPrice, @NonNull TextView dialogMoney,
      @NonNull TextView hospitalCouponSymbol, @NonNull LinearLayout llConpon,
      @NonNull TextView name, @NonNull TextView scope, @NonNull TextView status,
      @NonNull ImageView statusImg) {
    this.rootView = rootView;
    this.beginTime = beginTime;
    this.conditionPrice = conditionPrice;
    this.dialogMoney = dialogMoney;
    this.hospitalCouponSymbol = hospitalCouponSymbol;
    this.llConpon = llConpon;
    this.name = name;
    this.scope = scope;
    this.status = status;
    this.statusImg = statusImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; attaching is a separate addView call on parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.hospital_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalCouponItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the ID that failed. For
    // example, if dialog_money is absent, beginTime and conditionPrice resolve first, and the
    // exception names dialog_money.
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

      // llConpon is the root view itself. findChildViewById searches below the root, so the root
      // is taken by a cast instead of a lookup, and id is not updated for this step.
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

      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llConpon, so both fields refer to one object.
      return new HospitalCouponItemBinding((LinearLayout) rootView, beginTime, conditionPrice,
          dialogMoney, hospitalCouponSymbol, llConpon, name, scope, status, statusImg);
    }
    // Reached only through a break, so id names the missing view, converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
