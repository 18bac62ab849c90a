/*
 * Holds typed references to the views of the fragment_my_order_item layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated view straight to bind. bind
 * looks up fifteen child views by id in a fixed order and builds the binding only when every one
 * is present. Otherwise it throws, naming the first id that was not found. The fields never change
 * after construction, and getRoot returns the ConstraintLayout the lookups were made under.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class FragmentMyOrderItemBinding implements ViewBinding {
  /**
   * Kept only so getRoot can return it; it is not looked up by id, so no id is ever reported for
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final LinearLayout hospitalIcon;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final TextView packageDescription;

  @NonNull
  public final TextView packageType;

  @NonNull
  public final TextView price;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  @NonNull
  public final TextView sumCount;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvViewLogistics;

  /**
   * Declared as plain View, so bind accepts any widget class under R.id.view.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentMyOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doctorName, @NonNull LinearLayout hospitalIcon,
      @NonNull TextView hospitalName, @NonNull LinearLayout llAmount,
      @NonNull ConstraintLayout llTop, @NonNull TextView orderType,
      @NonNull TextView packageDescription, @NonNull TextView packageType, @NonNull TextView price,
      @NonNull QMUIRadiusImageView qmuiradiusImageview, @NonNull TextView sumCount,
      @NonNull TextView textTitle, @NonNull TextView tvOrder, @NonNull TextView tvViewLogistics,
      @NonNull View view) {
    this.rootView = rootView;
    this.doctorName = doctorName;
    this.hospitalIcon = hospitalIcon;
    this.hospitalName = hospitalName;
    this.llAmount = llAmount;
    this.llTop = llTop;
    this.orderType = orderType;
    this.packageDescription = packageDescription;
    this.packageType = packageType;
    this.price = price;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.sumCount = sumCount;
    this.textTitle = textTitle;
    this.tvOrder = tvOrder;
    this.tvViewLogistics = tvViewLogistics;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentMyOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater would return the parent
    // rather than this layout's root, and bind would then search the wrong view. The parent still
    // supplies layout params, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_my_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere from this layout; the root must be a ConstraintLayout
   * for the final cast to succeed.
   */
  @NonNull
  public static FragmentMyOrderItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Every failed lookup breaks to the error path below. Lookups run in a fixed order, so if both
    // doctorName and price are absent, only R.id.doctorName is reported.
    missingId: {
      id = R.id.doctorName;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when no view has the id.
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.hospitalIcon;
      LinearLayout hospitalIcon = ViewBindings.findChildViewById(rootView, id);
      if (hospitalIcon == null) {
        break missingId;
      }

      id = R.id.hospitalName;
      TextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.llAmount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.llTop;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.order_type;
      TextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.packageDescription;
      TextView packageDescription = ViewBindings.findChildViewById(rootView, id);
      if (packageDescription == null) {
        break missingId;
      }

      id = R.id.packageType;
      TextView packageType = ViewBindings.findChildViewById(rootView, id);
      if (packageType == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageview;
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      id = R.id.sumCount;
      TextView sumCount = ViewBindings.findChildViewById(rootView, id);
      if (sumCount == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_view_logistics;
      TextView tvViewLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLogistics == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentMyOrderItemBinding((ConstraintLayout) rootView, doctorName, hospitalIcon,
          hospitalName, llAmount, llTop, orderType, packageDescription, packageType, price,
          qmuiradiusImageview, sumCount, textTitle, tvOrder, tvViewLogistics, view);
    }
    // Converts the numeric id to its full resource name so the exception text says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
