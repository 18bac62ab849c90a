/*
 * Binds the views of the activity_fill_logistics layout to typed final fields. Both inflate
 * overloads inflate the layout unattached and pass its root to bind. bind looks up the seven
 * required views under that root, then calls the private constructor. The first absent id ends
 * bind with a NullPointerException naming it, so no partly filled binding is returned.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityFillLogisticsBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so binding a view of another type fails with
   * ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The tv-prefixed fields are EditText except tvRefund, which is a TextView; each lookup result
   * is cast to its field type at its assignment in bind.
   */
  @NonNull
  public final EditText tvExpress;

  @NonNull
  public final EditText tvExpressName;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final TextView tvRefund;

  /**
   * Private, and only bind calls it, after all seven lookups have succeeded.
   */
  private ActivityFillLogisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAddressInfo, @NonNull LinearLayout llBottom,
      @NonNull EditText tvExpress, @NonNull EditText tvExpressName, @NonNull EditText tvName,
      @NonNull EditText tvPhone, @NonNull TextView tvRefund) {
    this.rootView = rootView;
    this.llAddressInfo = llAddressInfo;
    this.llBottom = llBottom;
    this.tvExpress = tvExpress;
    this.tvExpressName = tvExpressName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRefund = tvRefund;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind needs; parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_fill_logistics, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillLogisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by name.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself.
      id = R.id.ll_address_info;
      LinearLayout llAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAddressInfo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvExpress;
      EditText tvExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvExpress == null) {
        break missingId;
      }

      id = R.id.tvExpressName;
      EditText tvExpressName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      EditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      return new ActivityFillLogisticsBinding((ConstraintLayout) rootView, llAddressInfo, llBottom,
          tvExpress, tvExpressName, tvName, tvPhone, tvRefund);
    }
    // Reached only through a break; id still holds the id that failed, rendered like
    // com.daltalix.fhrinstruments:id/tvPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
