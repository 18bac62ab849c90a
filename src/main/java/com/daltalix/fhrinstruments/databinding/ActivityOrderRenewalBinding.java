/*
 * Holds direct, typed references to the views of the order renewal screen, so callers can reach
 * them without repeated lookups. Both inflate methods build the tree from
 * R.layout.activity_order_renewal and pass its root to bind. bind finds each of the twenty
 * required child views by ID and only then calls the private constructor. If an ID is missing,
 * bind throws an exception naming that ID, so a binding object never has a null field. The fields
 * are final, so the references stay fixed for the life of the binding, but the views themselves
 * can still be changed.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Each public field matches a layout ID with underscores turned into camel case, so ll_bottom_pay
 * becomes llBottomPay and go_xuzu becomes goXuzu; IDs already in camel case, such as doctorName,
 * keep their spelling.
 */
public final class ActivityOrderRenewalBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot. Its static type is
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final TextView doctorDepartmentName;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView doctorPosition;

  @NonNull
  public final TextView goXuzu;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llBottomPay;

  @NonNull
  public final LinearLayout llDoctor;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final TextView oldDeposit;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout productList;

  /**
   * This field and qmuiradiusImageviews differ only by a trailing s, but they are two separate
   * views bound from two separate IDs, so take care not to swap them.
   */
  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageviews;

  /**
   * Like the image view pair above, recyclerView and recyclerViews are separate lists bound from
   * the IDs recyclerView and recyclerViews.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViews;

  @NonNull
  public final TextView shoppingTitle;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvGoPay;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind has already
   * checked every argument for null. The constructor only stores the references in the fields.
   */
  private ActivityOrderRenewalBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxAgreement, @NonNull TextView doctorDepartmentName,
      @NonNull TextView doctorName, @NonNull TextView doctorPosition, @NonNull TextView goXuzu,
      @NonNull TextView hospitalName, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llBottomPay, @NonNull LinearLayout llDoctor,
      @NonNull LinearLayout llTools, @NonNull TextView oldDeposit, @NonNull TextView price,
      @NonNull LinearLayout productList, @NonNull QMUIRadiusImageView qmuiradiusImageview,
      @NonNull QMUIRadiusImageView qmuiradiusImageviews, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViews, @NonNull TextView shoppingTitle, @NonNull TextView tvEnd,
      @NonNull TextView tvGoPay) {
    this.rootView = rootView;
    this.checkboxAgreement = checkboxAgreement;
    this.doctorDepartmentName = doctorDepartmentName;
    this.doctorName = doctorName;
    this.doctorPosition = doctorPosition;
    this.goXuzu = goXuzu;
    this.hospitalName = hospitalName;
    this.llAgreement = llAgreement;
    this.llBottomPay = llBottomPay;
    this.llDoctor = llDoctor;
    this.llTools = llTools;
    this.oldDeposit = oldDeposit;
    this.price = price;
    this.productList = productList;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.qmuiradiusImageviews = qmuiradiusImageviews;
    this.recyclerView = recyclerView;
    this.recyclerViews = recyclerViews;
    this.shoppingTitle = shoppingTitle;
    this.tvEnd = tvEnd;
    this.tvGoPay = tvGoPay;
  }

  /**
   * Returns the RelativeLayout that holds the whole screen; the narrowed return type spares
   * callers a cast from View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityOrderRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, LayoutInflater uses it only to create matching layout params for the
    // root, because attachToRoot is false here. Inflating with attachToRoot true would return the
    // parent instead of the layout root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.activity_order_renewal, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and returns a binding only if every one is found.
   */
  @NonNull
  public static ActivityOrderRenewalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    // Each step assigns id before its lookup and breaks out of this block on null. Only a full
    // pass reaches the return, so the code after the block runs only on failure.
    missingId: {
      id = R.id.checkbox_agreement;
      // findChildViewById searches below rootView, not rootView itself. It returns null when no
      // view has the ID, and the assignment throws ClassCastException if the view found is of
      // another class.
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.doctorDepartmentName;
      TextView doctorDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (doctorDepartmentName == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.doctorPosition;
      TextView doctorPosition = ViewBindings.findChildViewById(rootView, id);
      if (doctorPosition == null) {
        break missingId;
      }

      id = R.id.go_xuzu;
      TextView goXuzu = ViewBindings.findChildViewById(rootView, id);
      if (goXuzu == null) {
        break missingId;
      }

      id = R.id.hospitalName;
      TextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_bottom_pay;
      LinearLayout llBottomPay = ViewBindings.findChildViewById(rootView, id);
      if (llBottomPay == null) {
        break missingId;
      }

      id = R.id.ll_doctor;
      LinearLayout llDoctor = ViewBindings.findChildViewById(rootView, id);
      if (llDoctor == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.oldDeposit;
      TextView oldDeposit = ViewBindings.findChildViewById(rootView, id);
      if (oldDeposit == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_list;
      LinearLayout productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageview;
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageviews;
      QMUIRadiusImageView qmuiradiusImageviews = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageviews == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViews;
      RecyclerView recyclerViews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViews == null) {
        break missingId;
      }

      id = R.id.shopping_title;
      TextView shoppingTitle = ViewBindings.findChildViewById(rootView, id);
      if (shoppingTitle == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_go_pay;
      TextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout, for
      // example when bind is called on a child view instead of the layout root.
      return new ActivityOrderRenewalBinding((RelativeLayout) rootView, checkboxAgreement,
          doctorDepartmentName, doctorName, doctorPosition, goXuzu, hospitalName, llAgreement,
          llBottomPay, llDoctor, llTools, oldDeposit, price, productList, qmuiradiusImageview,
          qmuiradiusImageviews, recyclerView, recyclerViews, shoppingTitle, tvEnd, tvGoPay);
    }
    // getResourceName turns the int ID into a readable name such as package:id/tv_go_pay. The
    // message therefore names the first missing view in the order checked above, even if later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
