/*
 * Binds the views of the activity_fill_order layout to typed final fields, including two nested
 * bindings for included sub-layouts. Both inflate overloads inflate the layout unattached and pass
 * the root to bind. bind looks up every required view under that root in a fixed order, hands each
 * include's root to its own binding class, and only then calls the private constructor. The first
 * absent id ends the lookups and is reported by resource name in a NullPointerException, so later
 * ids are not checked and no partial binding is returned. getRoot returns the RelativeLayout root.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.shoppingmall.view.SmartHintTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Every field is final and public and is filled once by the constructor with a reference to a view
 * inside the same inflated tree, so changes made through a field act on the shown view.
 */
public final class ActivityFillOrderBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so binding a view of any other type fails
   * with ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the first lookup in bind, so a layout lacking it is reported ahead of every other
   * missing id.
   */
  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final TextView chineseName;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView doctorDepartmentName;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView doctorPosition;

  @NonNull
  public final SmartHintTextView expressName;

  @NonNull
  public final TextView expressPhone;

  @NonNull
  public final TextView freight;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final TextView jumpUrl;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llBottomPay;

  @NonNull
  public final LinearLayout llCoupons;

  @NonNull
  public final LinearLayout llDoctor;

  /**
   * A RelativeLayout although it shares the ll prefix of the LinearLayout fields around it, so its
   * children take RelativeLayout.LayoutParams and it cannot be assigned to a LinearLayout
   * variable.
   */
  @NonNull
  public final RelativeLayout llExpressInfo;

  @NonNull
  public final ImageView llExpressInfoIcon;

  @NonNull
  public final LinearLayout llExpressInfoLl;

  @NonNull
  public final TextView llExpressInfoText;

  @NonNull
  public final LinearLayout llFreight;

  @NonNull
  public final LinearLayout llHospitalSelfCollection;

  @NonNull
  public final LinearLayout llReceiverMethod;

  @NonNull
  public final LinearLayout llShoppingInfo;

  @NonNull
  public final LinearLayout llToptitle;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final LinearLayout payMethod;

  @NonNull
  public final LinearLayout pickupMethod;

  @NonNull
  public final LinearLayout pickupMethodBg;

  /**
   * Typed as the library class QMUIRadiusImageView, so the view with this id must be one of those
   * for the cast in bind to succeed.
   */
  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageviews;

  /**
   * Despite its name this is a RecyclerView, and the view with this id must be one; its rows
   * depend on an adapter and layout manager, which this class never sets.
   */
  @NonNull
  public final RecyclerView radiogroup;

  /**
   * The only EditText in this binding, so it is the one field here whose text the user can edit
   * directly.
   */
  @NonNull
  public final EditText remarks;

  /**
   * Holds a binding for the included sub-layout rather than a View; the views inside the include
   * are reached through that binding's fields.
   */
  @NonNull
  public final ActivityFillorderShoppingItemBinding shoppingItemInclude;

  @NonNull
  public final View statusbar;

  @NonNull
  public final TextView textExpress;

  @NonNull
  public final TextView textHospFind;

  /**
   * The second nested binding; like shoppingItemInclude, it is built during bind and is never null
   * once the constructor runs.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  @NonNull
  public final TextView totalAllPrice;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvGoPayOthers;

  @NonNull
  public final TextView tvJumpUrl;

  /**
   * viewExpressBack, viewHospitalCollectionBack and statusbar are plain View, so only View methods
   * apply to them without a cast, and their lookups cannot fail on type.
   */
  @NonNull
  public final View viewExpressBack;

  @NonNull
  public final View viewHospitalCollectionBack;

  /**
   * Looked up last in bind, so it is checked only after all 46 earlier views were found.
   */
  @NonNull
  public final TextView zqHospitalName;

  /**
   * Private and called only from bind after every lookup succeeded, so each argument is non-null;
   * it just stores the references in parameter order.
   */
  private ActivityFillOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxAgreement, @NonNull TextView chineseName,
      @NonNull TextView description, @NonNull TextView doctorDepartmentName,
      @NonNull TextView doctorName, @NonNull TextView doctorPosition,
      @NonNull SmartHintTextView expressName, @NonNull TextView expressPhone,
      @NonNull TextView freight, @NonNull TextView hospitalName, @NonNull TextView jumpUrl,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llBottomPay,
      @NonNull LinearLayout llCoupons, @NonNull LinearLayout llDoctor,
      @NonNull RelativeLayout llExpressInfo, @NonNull ImageView llExpressInfoIcon,
      @NonNull LinearLayout llExpressInfoLl, @NonNull TextView llExpressInfoText,
      @NonNull LinearLayout llFreight, @NonNull LinearLayout llHospitalSelfCollection,
      @NonNull LinearLayout llReceiverMethod, @NonNull LinearLayout llShoppingInfo,
      @NonNull LinearLayout llToptitle, @NonNull TextView mobile,
      @NonNull NestedScrollView nestedScrollview, @NonNull LinearLayout payMethod,
      @NonNull LinearLayout pickupMethod, @NonNull LinearLayout pickupMethodBg,
      @NonNull QMUIRadiusImageView qmuiradiusImageviews, @NonNull RecyclerView radiogroup,
      @NonNull EditText remarks, @NonNull ActivityFillorderShoppingItemBinding shoppingItemInclude,
      @NonNull View statusbar, @NonNull TextView textExpress, @NonNull TextView textHospFind,
      @NonNull ActivityTopviewBinding topConlayout, @NonNull TextView totalAllPrice,
      @NonNull TextView totalPrice, @NonNull TextView tvCall, @NonNull TextView tvCoupon,
      @NonNull TextView tvGoPay, @NonNull TextView tvGoPayOthers, @NonNull TextView tvJumpUrl,
      @NonNull View viewExpressBack, @NonNull View viewHospitalCollectionBack,
      @NonNull TextView zqHospitalName) {
    this.rootView = rootView;
    this.checkboxAgreement = checkboxAgreement;
    this.chineseName = chineseName;
    this.description = description;
    this.doctorDepartmentName = doctorDepartmentName;
    this.doctorName = doctorName;
    this.doctorPosition = doctorPosition;
    this.expressName = expressName;
    this.expressPhone = expressPhone;
    this.freight = freight;
    this.hospitalName = hospitalName;
    this.jumpUrl = jumpUrl;
    this.llAgreement = llAgreement;
    this.llBottomPay = llBottomPay;
    this.llCoupons = llCoupons;
    this.llDoctor = llDoctor;
    this.llExpressInfo = llExpressInfo;
    this.llExpressInfoIcon = llExpressInfoIcon;
    this.llExpressInfoLl = llExpressInfoLl;
    this.llExpressInfoText = llExpressInfoText;
    this.llFreight = llFreight;
    this.llHospitalSelfCollection = llHospitalSelfCollection;
    this.llReceiverMethod = llReceiverMethod;
    this.llShoppingInfo = llShoppingInfo;
    this.llToptitle = llToptitle;
    this.mobile = mobile;
    this.nestedScrollview = nestedScrollview;
    this.payMethod = payMethod;
    this.pickupMethod = pickupMethod;
    this.pickupMethodBg = pickupMethodBg;
    this.qmuiradiusImageviews = qmuiradiusImageviews;
    this.radiogroup = radiogroup;
    this.remarks = remarks;
    this.shoppingItemInclude = shoppingItemInclude;
    this.statusbar = statusbar;
    this.textExpress = textExpress;
    this.textHospFind = textHospFind;
    this.topConlayout = topConlayout;
    this.totalAllPrice = totalAllPrice;
    this.totalPrice = totalPrice;
    this.tvCall = tvCall;
    this.tvCoupon = tvCoupon;
    this.tvGoPay = tvGoPay;
    this.tvGoPayOthers = tvGoPayOthers;
    this.tvJumpUrl = tvJumpUrl;
    this.viewExpressBack = viewExpressBack;
    this.viewHospitalCollectionBack = viewHospitalCollectionBack;
    this.zqHospitalName = zqHospitalName;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, the view to hand to setContentView or
   * to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container from which to build layout
   * params.
   */
  @NonNull
  public static ActivityFillOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, optionally adds the root to parent, then binds; the returned binding's
   * getRoot is the new layout root, never the parent.
   */
  @NonNull
  public static ActivityFillOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind needs; parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_fill_order, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated RelativeLayout whose descendants hold all the required ids, not
   * only roots created by inflate.
   */
  @NonNull
  public static ActivityFillOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by name.
    int id;
    // The block ends in a return, so control reaches the code after it only through one of the
    // breaks.
    missingId: {
      // Lookups run in alphabetical order of field name; if checkbox_agreement and remarks were
      // both absent, only checkbox_agreement would be reported.
      id = R.id.checkbox_agreement;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.chineseName;
      TextView chineseName = ViewBindings.findChildViewById(rootView, id);
      if (chineseName == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.express_name;
      // The generic lookup result is cast to SmartHintTextView at this assignment, so a view of
      // another type at express_name throws ClassCastException here instead of reaching the break.
      SmartHintTextView expressName = ViewBindings.findChildViewById(rootView, id);
      if (expressName == null) {
        break missingId;
      }

      id = R.id.express_phone;
      TextView expressPhone = ViewBindings.findChildViewById(rootView, id);
      if (expressPhone == null) {
        break missingId;
      }

      id = R.id.freight;
      TextView freight = ViewBindings.findChildViewById(rootView, id);
      if (freight == null) {
        break missingId;
      }

      id = R.id.hospitalName;
      TextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.jumpUrl;
      TextView jumpUrl = ViewBindings.findChildViewById(rootView, id);
      if (jumpUrl == null) {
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

      id = R.id.ll_coupons;
      LinearLayout llCoupons = ViewBindings.findChildViewById(rootView, id);
      if (llCoupons == null) {
        break missingId;
      }

      id = R.id.ll_doctor;
      LinearLayout llDoctor = ViewBindings.findChildViewById(rootView, id);
      if (llDoctor == null) {
        break missingId;
      }

      id = R.id.ll_express_info;
      RelativeLayout llExpressInfo = ViewBindings.findChildViewById(rootView, id);
      if (llExpressInfo == null) {
        break missingId;
      }

      id = R.id.ll_express_info_icon;
      ImageView llExpressInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (llExpressInfoIcon == null) {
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

      id = R.id.ll_freight;
      LinearLayout llFreight = ViewBindings.findChildViewById(rootView, id);
      if (llFreight == null) {
        break missingId;
      }

      id = R.id.ll_hospital_self_collection;
      LinearLayout llHospitalSelfCollection = ViewBindings.findChildViewById(rootView, id);
      if (llHospitalSelfCollection == null) {
        break missingId;
      }

      id = R.id.ll_receiver_method;
      LinearLayout llReceiverMethod = ViewBindings.findChildViewById(rootView, id);
      if (llReceiverMethod == null) {
        break missingId;
      }

      id = R.id.ll_shopping_info;
      LinearLayout llShoppingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llShoppingInfo == null) {
        break missingId;
      }

      id = R.id.ll_toptitle;
      LinearLayout llToptitle = ViewBindings.findChildViewById(rootView, id);
      if (llToptitle == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.pay_method;
      LinearLayout payMethod = ViewBindings.findChildViewById(rootView, id);
      if (payMethod == null) {
        break missingId;
      }

      id = R.id.pickup_method;
      LinearLayout pickupMethod = ViewBindings.findChildViewById(rootView, id);
      if (pickupMethod == null) {
        break missingId;
      }

      id = R.id.pickup_method_bg;
      LinearLayout pickupMethodBg = ViewBindings.findChildViewById(rootView, id);
      if (pickupMethodBg == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageviews;
      QMUIRadiusImageView qmuiradiusImageviews = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageviews == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      // The assignment casts the found view to RecyclerView, so a view of another type at
      // radiogroup throws ClassCastException here.
      RecyclerView radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.shopping_item_include;
      // Only the include's root is fetched here, as a plain View; the views inside it are resolved
      // by the nested bind on the next statement.
      View shoppingItemInclude = ViewBindings.findChildViewById(rootView, id);
      if (shoppingItemInclude == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure raised inside the nested bind surfaces
      // before later missing ids in this layout are checked.
      ActivityFillorderShoppingItemBinding binding_shoppingItemInclude = ActivityFillorderShoppingItemBinding.bind(shoppingItemInclude);

      id = R.id.statusbar;
      // Checked only for presence; as a plain View, no cast can fail.
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.text_express;
      TextView textExpress = ViewBindings.findChildViewById(rootView, id);
      if (textExpress == null) {
        break missingId;
      }

      id = R.id.text_hosp_find;
      TextView textHospFind = ViewBindings.findChildViewById(rootView, id);
      if (textHospFind == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // Follows the same two steps as shopping_item_include: find the include's root, then wrap it
      // in its own binding class.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      id = R.id.totalAllPrice;
      TextView totalAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalAllPrice == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_go_pay;
      TextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tv_go_pay_others;
      TextView tvGoPayOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPayOthers == null) {
        break missingId;
      }

      id = R.id.tvJumpUrl;
      TextView tvJumpUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpUrl == null) {
        break missingId;
      }

      id = R.id.view_express_back;
      View viewExpressBack = ViewBindings.findChildViewById(rootView, id);
      if (viewExpressBack == null) {
        break missingId;
      }

      id = R.id.view_hospital_collection_back;
      View viewHospitalCollectionBack = ViewBindings.findChildViewById(rootView, id);
      if (viewHospitalCollectionBack == null) {
        break missingId;
      }

      id = R.id.zq_hospitalName;
      TextView zqHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (zqHospitalName == null) {
        break missingId;
      }

      // Reached only when all 47 lookups succeeded; the two includes are passed as their bindings,
      // not as the raw Views found above.
      return new ActivityFillOrderBinding((RelativeLayout) rootView, checkboxAgreement, chineseName,
          description, doctorDepartmentName, doctorName, doctorPosition, expressName, expressPhone,
          freight, hospitalName, jumpUrl, llAgreement, llBottomPay, llCoupons, llDoctor,
          llExpressInfo, llExpressInfoIcon, llExpressInfoLl, llExpressInfoText, llFreight,
          llHospitalSelfCollection, llReceiverMethod, llShoppingInfo, llToptitle, mobile,
          nestedScrollview, payMethod, pickupMethod, pickupMethodBg, qmuiradiusImageviews,
          radiogroup, remarks, binding_shoppingItemInclude, statusbar, textExpress, textHospFind,
          binding_topConlayout, totalAllPrice, totalPrice, tvCall, tvCoupon, tvGoPay,
          tvGoPayOthers, tvJumpUrl, viewExpressBack, viewHospitalCollectionBack, zqHospitalName);
    }
    // id is the last value assigned before the break; if the tv_go_pay lookup failed,
    // getResourceName renders it as com.daltalix.fhrinstruments:id/tv_go_pay.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it, and both inflate
    // overloads let it pass straight through.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
