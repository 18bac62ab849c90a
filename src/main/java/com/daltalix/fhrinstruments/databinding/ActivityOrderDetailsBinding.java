/*
 * Holds typed references to the views of the activity_order_details layout, so callers reach each
 * widget through a final field instead of looking it up by id. The two inflate methods build the
 * view tree from the layout resource, may add it to a parent, and pass the root to bind. bind
 * looks up every child by its R.id in a fixed order and hands them to the private constructor only
 * once all are found; the first one not found ends the lookup with a NullPointerException. The
 * root must be a RelativeLayout, since bind casts it to that type, and an instance never changes
 * its fields after construction.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Implements the ViewBinding contract, whose one required method is getRoot. The class is final
 * and its constructor private, so instances come only from bind, called directly or through
 * inflate.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * The layout's outermost view: the same object bind received, cast to RelativeLayout. Unlike the
   * other fields it is not looked up by id, and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child view that bind found under the matching R.id. The field name
   * drops each underscore and capitalizes the next letter, so R.id.address_jigou gives
   * addressJigou and R.id.hospitalName_jigou gives hospitalNameJigou. bind throws before
   * construction when any lookup fails, so none of these fields is null on a built instance.
   */
  @NonNull
  public final TextView addressJigou;

  @NonNull
  public final TextView beginTime;

  @NonNull
  public final ConstraintLayout constraintTitle;

  @NonNull
  public final TextView couponAmount;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView doctorDepartmentName;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView doctorPosition;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView freight;

  @NonNull
  public final TextView goXuzu;

  /**
   * hospitalName, hospitalNameJigou and hospitalNames are three distinct fields bound from three
   * ids: R.id.hospitalName, R.id.hospitalName_jigou and R.id.hospitalNames.
   */
  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final TextView hospitalNameJigou;

  @NonNull
  public final TextView hospitalNames;

  @NonNull
  public final LinearLayout hospitalTitle;

  @NonNull
  public final ImageView imgRefund;

  @NonNull
  public final TextView lastQuantity;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDoctor;

  /**
   * Declared as a RelativeLayout, while the neighbouring ll-prefixed containers are LinearLayouts.
   * The layout's tag for R.id.ll_express_info must stay a RelativeLayout, or the assignment in
   * bind fails its cast.
   */
  @NonNull
  public final RelativeLayout llExpressInfo;

  @NonNull
  public final LinearLayout llExpressInfoLl;

  @NonNull
  public final TextView llExpressInfoText;

  @NonNull
  public final LinearLayout llFreight;

  @NonNull
  public final LinearLayout llOrderInfo;

  @NonNull
  public final LinearLayout llOrderType;

  @NonNull
  public final LinearLayout llReceiveAddress;

  @NonNull
  public final LinearLayout llServiceInfo;

  @NonNull
  public final LinearLayout llServiceOrganization;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final LinearLayout llbeginTime;

  @NonNull
  public final LinearLayout llendTime;

  @NonNull
  public final TextView lookLogistics;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final LinearLayout orderAddrLin;

  @NonNull
  public final LinearLayout orderCallLin;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final TextView packageTypeString;

  @NonNull
  public final TextView payable;

  @NonNull
  public final TextView paymentNo;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneJigou;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout productList;

  /**
   * qmuiradiusImageview and qmuiradiusImageviews differ only by the trailing s. They are bound
   * from two separate ids, and both are QMUIRadiusImageView instances from the QMUI library.
   */
  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageviews;

  @NonNull
  public final TextView receiver;

  @NonNull
  public final TextView receiverJigou;

  /**
   * bind only finds this list. Giving it a layout manager and an adapter is up to the code that
   * uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refuseReasons;

  @NonNull
  public final TextView shoppingTitle;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCannel;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvKongbai;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvdescription;

  /**
   * Only bind calls this, after every lookup has succeeded, so every argument is non-null. The
   * call passes 62 arguments by position and most are TextViews, so swapping two of them still
   * compiles and binds the wrong widget to a field. Adding a view means adding a parameter, a
   * field, an assignment, a lookup and an argument, each in the matching position.
   */
  private ActivityOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressJigou, @NonNull TextView beginTime,
      @NonNull ConstraintLayout constraintTitle, @NonNull TextView couponAmount,
      @NonNull TextView createTime, @NonNull TextView description,
      @NonNull TextView doctorDepartmentName, @NonNull TextView doctorName,
      @NonNull TextView doctorPosition, @NonNull TextView endTime, @NonNull TextView freight,
      @NonNull TextView goXuzu, @NonNull TextView hospitalName, @NonNull TextView hospitalNameJigou,
      @NonNull TextView hospitalNames, @NonNull LinearLayout hospitalTitle,
      @NonNull ImageView imgRefund, @NonNull TextView lastQuantity, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDoctor, @NonNull RelativeLayout llExpressInfo,
      @NonNull LinearLayout llExpressInfoLl, @NonNull TextView llExpressInfoText,
      @NonNull LinearLayout llFreight, @NonNull LinearLayout llOrderInfo,
      @NonNull LinearLayout llOrderType, @NonNull LinearLayout llReceiveAddress,
      @NonNull LinearLayout llServiceInfo, @NonNull LinearLayout llServiceOrganization,
      @NonNull LinearLayout llTools, @NonNull LinearLayout llbeginTime,
      @NonNull LinearLayout llendTime, @NonNull TextView lookLogistics,
      @NonNull NestedScrollView nestedScrollview, @NonNull LinearLayout orderAddrLin,
      @NonNull LinearLayout orderCallLin, @NonNull TextView orderType,
      @NonNull TextView packageTypeString, @NonNull TextView payable, @NonNull TextView paymentNo,
      @NonNull TextView paymentType, @NonNull TextView phone, @NonNull TextView phoneJigou,
      @NonNull TextView price, @NonNull LinearLayout productList,
      @NonNull QMUIRadiusImageView qmuiradiusImageview,
      @NonNull QMUIRadiusImageView qmuiradiusImageviews, @NonNull TextView receiver,
      @NonNull TextView receiverJigou, @NonNull RecyclerView recyclerView,
      @NonNull TextView refuseReasons, @NonNull TextView shoppingTitle, @NonNull TextView status,
      @NonNull TextView tvCall, @NonNull TextView tvCannel, @NonNull TextView tvContacts,
      @NonNull TextView tvEnd, @NonNull TextView tvKongbai, @NonNull TextView tvRefund,
      @NonNull TextView tvTitle, @NonNull TextView tvdescription) {
    // These are plain stores with no checks, because bind has already verified every argument. The
    // order of the assignments has no effect.
    this.rootView = rootView;
    this.addressJigou = addressJigou;
    this.beginTime = beginTime;
    this.constraintTitle = constraintTitle;
    this.couponAmount = couponAmount;
    this.createTime = createTime;
    this.description = description;
    this.doctorDepartmentName = doctorDepartmentName;
    this.doctorName = doctorName;
    this.doctorPosition = doctorPosition;
    this.endTime = endTime;
    this.freight = freight;
    this.goXuzu = goXuzu;
    this.hospitalName = hospitalName;
    this.hospitalNameJigou = hospitalNameJigou;
    this.hospitalNames = hospitalNames;
    this.hospitalTitle = hospitalTitle;
    this.imgRefund = imgRefund;
    this.lastQuantity = lastQuantity;
    this.llBottom = llBottom;
    this.llDoctor = llDoctor;
    this.llExpressInfo = llExpressInfo;
    this.llExpressInfoLl = llExpressInfoLl;
    this.llExpressInfoText = llExpressInfoText;
    this.llFreight = llFreight;
    this.llOrderInfo = llOrderInfo;
    this.llOrderType = llOrderType;
    this.llReceiveAddress = llReceiveAddress;
    this.llServiceInfo = llServiceInfo;
    this.llServiceOrganization = llServiceOrganization;
    this.llTools = llTools;
    this.llbeginTime = llbeginTime;
    this.llendTime = llendTime;
    this.lookLogistics = lookLogistics;
    this.nestedScrollview = nestedScrollview;
    this.orderAddrLin = orderAddrLin;
    this.orderCallLin = orderCallLin;
    this.orderType = orderType;
    this.packageTypeString = packageTypeString;
    this.payable = payable;
    this.paymentNo = paymentNo;
    this.paymentType = paymentType;
    this.phone = phone;
    this.phoneJigou = phoneJigou;
    this.price = price;
    this.productList = productList;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.qmuiradiusImageviews = qmuiradiusImageviews;
    this.receiver = receiver;
    this.receiverJigou = receiverJigou;
    this.recyclerView = recyclerView;
    this.refuseReasons = refuseReasons;
    this.shoppingTitle = shoppingTitle;
    this.status = status;
    this.tvCall = tvCall;
    this.tvCannel = tvCannel;
    this.tvContacts = tvContacts;
    this.tvEnd = tvEnd;
    this.tvKongbai = tvKongbai;
    this.tvRefund = tvRefund;
    this.tvTitle = tvTitle;
    this.tvdescription = tvdescription;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use the
   * root as that type without a cast. After inflate it is the freshly inflated layout root, never
   * the parent passed in.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root's
    // layout_ attributes from the XML therefore take no effect until something later adds the view
    // to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because the view is added to it directly.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the inflater returns the layout's
    // own root rather than the parent, and that root is what bind expects. parent is still passed
    // so the root gets layout params generated by that container.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws on a missing view, the root stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This method is public, so it can also wrap a view tree inflated elsewhere. That tree must
   * contain every id below and have a RelativeLayout as the view passed in.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // A labeled block used as a jump target: each failed lookup breaks out of it, skipping the
    // constructor call and going straight to the code that builds the error. When every lookup
    // succeeds, the return inside leaves the method, so the code after the block runs only after a
    // break.
    missingId: {
      // Lookups run in this fixed order, 61 in all, and stop at the first miss, so only one
      // missing id is reported even when several are absent. For example, if R.id.ll_doctor is
      // missing, the 19 views before it are found and discarded, id holds R.id.ll_doctor at the
      // break, and nothing after it is looked up.
      id = R.id.address_jigou;
      // findChildViewById is generic, so its result is cast to the declared type of the local
      // variable. A view of the wrong class under an id throws ClassCastException at that
      // assignment instead of taking the missing-view path.
      TextView addressJigou = ViewBindings.findChildViewById(rootView, id);
      if (addressJigou == null) {
        break missingId;
      }

      id = R.id.beginTime;
      TextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.constraintTitle;
      ConstraintLayout constraintTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintTitle == null) {
        break missingId;
      }

      id = R.id.couponAmount;
      TextView couponAmount = ViewBindings.findChildViewById(rootView, id);
      if (couponAmount == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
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

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.freight;
      TextView freight = ViewBindings.findChildViewById(rootView, id);
      if (freight == null) {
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

      id = R.id.hospitalName_jigou;
      TextView hospitalNameJigou = ViewBindings.findChildViewById(rootView, id);
      if (hospitalNameJigou == null) {
        break missingId;
      }

      id = R.id.hospitalNames;
      TextView hospitalNames = ViewBindings.findChildViewById(rootView, id);
      if (hospitalNames == null) {
        break missingId;
      }

      id = R.id.hospitalTitle;
      LinearLayout hospitalTitle = ViewBindings.findChildViewById(rootView, id);
      if (hospitalTitle == null) {
        break missingId;
      }

      id = R.id.imgRefund;
      ImageView imgRefund = ViewBindings.findChildViewById(rootView, id);
      if (imgRefund == null) {
        break missingId;
      }

      id = R.id.lastQuantity;
      TextView lastQuantity = ViewBindings.findChildViewById(rootView, id);
      if (lastQuantity == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_doctor;
      LinearLayout llDoctor = ViewBindings.findChildViewById(rootView, id);
      if (llDoctor == null) {
        break missingId;
      }

      id = R.id.ll_express_info;
      // Looked up as a RelativeLayout. The next two ll_express_info ids are a LinearLayout and a
      // TextView, so the three are separate views despite the shared prefix.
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

      id = R.id.llFreight;
      LinearLayout llFreight = ViewBindings.findChildViewById(rootView, id);
      if (llFreight == null) {
        break missingId;
      }

      id = R.id.ll_order_info;
      LinearLayout llOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfo == null) {
        break missingId;
      }

      id = R.id.llOrderType;
      LinearLayout llOrderType = ViewBindings.findChildViewById(rootView, id);
      if (llOrderType == null) {
        break missingId;
      }

      id = R.id.ll_receive_address;
      LinearLayout llReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveAddress == null) {
        break missingId;
      }

      id = R.id.ll_service_info;
      LinearLayout llServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llServiceInfo == null) {
        break missingId;
      }

      id = R.id.ll_service_organization;
      LinearLayout llServiceOrganization = ViewBindings.findChildViewById(rootView, id);
      if (llServiceOrganization == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.llbeginTime;
      LinearLayout llbeginTime = ViewBindings.findChildViewById(rootView, id);
      if (llbeginTime == null) {
        break missingId;
      }

      id = R.id.llendTime;
      LinearLayout llendTime = ViewBindings.findChildViewById(rootView, id);
      if (llendTime == null) {
        break missingId;
      }

      id = R.id.look_logistics;
      TextView lookLogistics = ViewBindings.findChildViewById(rootView, id);
      if (lookLogistics == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      // The scrolling container is found by id like any other child. The binding's root remains
      // the RelativeLayout passed in.
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.order_addr_lin;
      LinearLayout orderAddrLin = ViewBindings.findChildViewById(rootView, id);
      if (orderAddrLin == null) {
        break missingId;
      }

      id = R.id.order_call_lin;
      LinearLayout orderCallLin = ViewBindings.findChildViewById(rootView, id);
      if (orderCallLin == null) {
        break missingId;
      }

      id = R.id.orderType;
      TextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.packageTypeString;
      TextView packageTypeString = ViewBindings.findChildViewById(rootView, id);
      if (packageTypeString == null) {
        break missingId;
      }

      id = R.id.payable;
      TextView payable = ViewBindings.findChildViewById(rootView, id);
      if (payable == null) {
        break missingId;
      }

      id = R.id.paymentNo;
      TextView paymentNo = ViewBindings.findChildViewById(rootView, id);
      if (paymentNo == null) {
        break missingId;
      }

      id = R.id.paymentType;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_jigou;
      TextView phoneJigou = ViewBindings.findChildViewById(rootView, id);
      if (phoneJigou == null) {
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

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.receiver_jigou;
      TextView receiverJigou = ViewBindings.findChildViewById(rootView, id);
      if (receiverJigou == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refuseReasons;
      TextView refuseReasons = ViewBindings.findChildViewById(rootView, id);
      if (refuseReasons == null) {
        break missingId;
      }

      id = R.id.shopping_title;
      TextView shoppingTitle = ViewBindings.findChildViewById(rootView, id);
      if (shoppingTitle == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_cannel;
      TextView tvCannel = ViewBindings.findChildViewById(rootView, id);
      if (tvCannel == null) {
        break missingId;
      }

      id = R.id.tvContacts;
      TextView tvContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_kongbai;
      TextView tvKongbai = ViewBindings.findChildViewById(rootView, id);
      if (tvKongbai == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup, so passing its check means all views were found.
      id = R.id.tvdescription;
      TextView tvdescription = ViewBindings.findChildViewById(rootView, id);
      if (tvdescription == null) {
        break missingId;
      }

      // Reached only when every local is non-null. The cast of rootView comes last, so a root that
      // is not a RelativeLayout throws ClassCastException only after all lookups succeed, and
      // never on the missing-view path.
      return new ActivityOrderDetailsBinding((RelativeLayout) rootView, addressJigou, beginTime,
          constraintTitle, couponAmount, createTime, description, doctorDepartmentName, doctorName,
          doctorPosition, endTime, freight, goXuzu, hospitalName, hospitalNameJigou, hospitalNames,
          hospitalTitle, imgRefund, lastQuantity, llBottom, llDoctor, llExpressInfo, llExpressInfoLl,
          llExpressInfoText, llFreight, llOrderInfo, llOrderType, llReceiveAddress, llServiceInfo,
          llServiceOrganization, llTools, llbeginTime, llendTime, lookLogistics, nestedScrollview,
          orderAddrLin, orderCallLin, orderType, packageTypeString, payable, paymentNo, paymentType,
          phone, phoneJigou, price, productList, qmuiradiusImageview, qmuiradiusImageviews,
          receiver, receiverJigou, recyclerView, refuseReasons, shoppingTitle, status, tvCall,
          tvCannel, tvContacts, tvEnd, tvKongbai, tvRefund, tvTitle, tvdescription);
    }
    // id still holds the last id looked up, which is the one that failed, because every break
    // leaves the block right after its assignment. For tv_end the message would end with a name
    // such as "com.daltalix.fhrinstruments:id/tv_end".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and carries no cause, so this message is the only place that says
    // which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
