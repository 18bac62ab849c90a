/*
 * Holds references to the five child views of the item_fetal_heart_order row: two TextViews for
 * name and description, a SuperImageView, an ImageView field named orderIsSelect, and a
 * package-type TextView, all under a LinearLayout root. A holder is obtained only through bind,
 * either directly on an existing view or through one of the inflate overloads. bind looks the
 * children up one by one in a fixed order. It returns a holder only when all five are present;
 * otherwise it throws, naming the first one missing.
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

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ItemFetalHeartOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderDesc;

  /**
   * SuperImageView is a project widget bound here only by type, and no image is loaded into it in
   * this class.
   */
  @NonNull
  public final SuperImageView orderImage;

  @NonNull
  public final ImageView orderIsSelect;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView packageType;

  private ItemFetalHeartOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView orderDesc,
      @NonNull SuperImageView orderImage, @NonNull ImageView orderIsSelect,
      @NonNull TextView orderName, @NonNull TextView packageType) {
    this.rootView = rootView;
    this.orderDesc = orderDesc;
    this.orderImage = orderImage;
    this.orderIsSelect = orderIsSelect;
    this.orderName = orderName;
    this.packageType = packageType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form passes no parent and does not attach, and it is equivalent to calling the
   * three-argument form with null and false.
   */
  @NonNull
  public static ItemFetalHeartOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFetalHeartOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the row itself rather than the
    // parent. When attaching is requested, addView does it afterwards, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_fetal_heart_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFetalHeartOrderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first null. For example, if order_image is
    // absent, order_is_select, order_name and package_type are never searched for.
    missingId: {
      id = R.id.order_desc;
      TextView orderDesc = ViewBindings.findChildViewById(rootView, id);
      if (orderDesc == null) {
        break missingId;
      }

      id = R.id.order_image;
      SuperImageView orderImage = ViewBindings.findChildViewById(rootView, id);
      if (orderImage == null) {
        break missingId;
      }

      id = R.id.order_is_select;
      ImageView orderIsSelect = ViewBindings.findChildViewById(rootView, id);
      if (orderIsSelect == null) {
        break missingId;
      }

      id = R.id.order_name;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.package_type;
      TextView packageType = ViewBindings.findChildViewById(rootView, id);
      if (packageType == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups succeed, so a root of another
      // type raises ClassCastException here.
      return new ItemFetalHeartOrderBinding((LinearLayout) rootView, orderDesc, orderImage,
          orderIsSelect, orderName, packageType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
