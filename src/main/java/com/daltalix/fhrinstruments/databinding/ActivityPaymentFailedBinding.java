/*
 * Binds the payment failure screen: references to its five required child views plus a
 * ConstraintLayout root. The inflate methods build the tree from R.layout.activity_payment_failed
 * and pass the root to bind. bind checks conPay, go_main, img_empty, ll_bottom and ll_pay in that
 * order and throws a NullPointerException naming the first one that is absent. Otherwise it
 * returns a binding whose fields are all non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityPaymentFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conPay;

  @NonNull
  public final TextView goMain;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPay;

  /**
   * The constructor is private and only stores references, so the null checks live in bind alone.
   */
  private ActivityPaymentFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conPay, @NonNull TextView goMain, @NonNull ImageView imgEmpty,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llPay) {
    this.rootView = rootView;
    this.conPay = conPay;
    this.goMain = goMain;
    this.imgEmpty = imgEmpty;
    this.llBottom = llBottom;
    this.llPay = llPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params that fit that parent
    // while keeping the inflated root as the return value. Attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_payment_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentFailedBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the throw below, and id then holds the failing ID because it is
    // assigned before each lookup.
    missingId: {
      id = R.id.conPay;
      TextView conPay = ViewBindings.findChildViewById(rootView, id);
      if (conPay == null) {
        break missingId;
      }

      id = R.id.go_main;
      TextView goMain = ViewBindings.findChildViewById(rootView, id);
      if (goMain == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityPaymentFailedBinding((ConstraintLayout) rootView, conPay, goMain,
          imgEmpty, llBottom, llPay);
    }
    // Converts the numeric ID into its resource name, such as package:id/go_main, so the error
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
