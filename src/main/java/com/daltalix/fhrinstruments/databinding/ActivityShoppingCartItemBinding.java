/*
 * Gives typed access to one shopping cart row, whose root is a SwipeLayout. The row holds a
 * rounded image, several labels for the title, price, quantity and actions, and two plain views.
 * bind looks up ten children by ID. It takes the eleventh, swipeLayout, as the root itself, then
 * passes all of them to the private constructor. Rows are built with one of the inflate overloads,
 * which ends in bind, or by calling bind on a view that has already been inflated. A missing ID
 * fails at once with a NullPointerException that names it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ActivityShoppingCartItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView goPay;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  /**
   * This is the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalQuantity;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDolle;

  @NonNull
  public final View viewDolle;

  @NonNull
  public final View viewPay;

  /**
   * Private and reached only from bind, after every lookup has returned a non-null view.
   */
  private ActivityShoppingCartItemBinding(@NonNull SwipeLayout rootView, @NonNull TextView goPay,
      @NonNull TextView introduction, @NonNull QMUIRadiusImageView qmuiradiusImageview,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView textTitle, @NonNull TextView totalPrice,
      @NonNull TextView totalQuantity, @NonNull TextView tvDelete, @NonNull TextView tvDolle,
      @NonNull View viewDolle, @NonNull View viewPay) {
    this.rootView = rootView;
    this.goPay = goPay;
    this.introduction = introduction;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.swipeLayout = swipeLayout;
    this.textTitle = textTitle;
    this.totalPrice = totalPrice;
    this.totalQuantity = totalQuantity;
    this.tvDelete = tvDelete;
    this.tvDolle = tvDolle;
    this.viewDolle = viewDolle;
    this.viewPay = viewPay;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the row gets no container layout params. Inside a list, use the
    // three-argument form with the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but never letting the inflater attach keeps the parent's layout params
    // without adding the row. addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_shopping_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingCartItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // Only the first absent ID is reported. If totalPrice is absent, id stays R.id.totalPrice, and
    // none of the five later lookups run.
    missingId: {
      id = R.id.go_pay;
      TextView goPay = ViewBindings.findChildViewById(rootView, id);
      if (goPay == null) {
        break missingId;
      }

      id = R.id.introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageview;
      // The result is cast to QMUIRadiusImageView on assignment. A view that has this ID but is of
      // another type throws ClassCastException here.
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      // There is no ID lookup for the root, so id still holds R.id.qmuiradiusImageview at this
      // point. The cast runs before the remaining lookups, so a root that is not a SwipeLayout
      // throws ClassCastException here, even if later views are also missing.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.totalQuantity;
      TextView totalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (totalQuantity == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDolle;
      TextView tvDolle = ViewBindings.findChildViewById(rootView, id);
      if (tvDolle == null) {
        break missingId;
      }

      id = R.id.viewDolle;
      View viewDolle = ViewBindings.findChildViewById(rootView, id);
      if (viewDolle == null) {
        break missingId;
      }

      id = R.id.viewPay;
      View viewPay = ViewBindings.findChildViewById(rootView, id);
      if (viewPay == null) {
        break missingId;
      }

      return new ActivityShoppingCartItemBinding((SwipeLayout) rootView, goPay, introduction,
          qmuiradiusImageview, swipeLayout, textTitle, totalPrice, totalQuantity, tvDelete, tvDolle,
          viewDolle, viewPay);
    }
    // Converts the failing ID into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
