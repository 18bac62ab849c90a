/*
 * Binds the fragment_mine_layout resource to typed references. inflate creates the view tree from
 * that layout and hands its root to bind. bind looks up 40 child views by ID and either builds a
 * binding holding all of them or throws, naming the first ID it could not find. The private
 * constructor only stores references, so every instance comes from bind with every field set.
 * Callers read views through the public final fields and get the root with getRoot. The lookups
 * happen once, at bind time, so later changes to the tree are not reflected in the fields.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.common.widget.alpha.QMUIAlphaImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaRelativeLayout;
import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot
 * without knowing the concrete layout.
 */
public final class FragmentMineLayoutBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose root is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on holds the descendant view with the matching resource ID; bind
   * throws before construction when any lookup returns null, so none of them is null in a
   * constructed binding.
   */
  @NonNull
  public final QMUIAlphaRelativeLayout activityRecord;

  @NonNull
  public final ImageView activityRecordIcon;

  @NonNull
  public final LinearLayout benefitCardContainer;

  @NonNull
  public final QMUIAlphaConstraintLayout clItemMyOrderRecord;

  @NonNull
  public final LinearLayout couponCountContainer;

  @NonNull
  public final LinearLayout doctorSchemeDevice;

  @NonNull
  public final ImageView ivItemMyOrderRecord;

  @NonNull
  public final QMUIAlphaImageView ivNotification;

  @NonNull
  public final FrameLayout ivNotificationContainer;

  @NonNull
  public final SuperImageView ivPic;

  @NonNull
  public final QMUIAlphaImageView ivScan;

  @NonNull
  public final QMUIAlphaImageView ivSetting;

  @NonNull
  public final LinearLayout llHealthTools;

  @NonNull
  public final QMUIAlphaTextView membershipLevelCenter;

  @NonNull
  public final TextView membershipLevelName;

  @NonNull
  public final RelativeLayout moreServiceContainer;

  @NonNull
  public final FrameLayout moreServiceTitleAndHealthContainer;

  @NonNull
  public final QMUIAlphaRelativeLayout myCollect;

  @NonNull
  public final ImageView myCollectIcon;

  @NonNull
  public final QMUIAlphaRelativeLayout myComplaint;

  @NonNull
  public final ImageView myComplaintIcon;

  @NonNull
  public final QMUIAlphaRelativeLayout myContract;

  @NonNull
  public final ImageView myContractIcon;

  @NonNull
  public final QMUIAlphaRelativeLayout myDevice;

  @NonNull
  public final ImageView myDeviceIcon;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout pregnancyDayContainer;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * Typed as plain View, so bind accepts any view class carrying the status_bar ID.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final RecyclerView toolsRecycler;

  @NonNull
  public final TextView tvBenefitCardCount;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final QMUIAlphaTextView tvEdiPregnancy;

  @NonNull
  public final QMUIAlphaTextView tvMyBenefitCard;

  @NonNull
  public final QMUIAlphaTextView tvMyCoupon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final QMUIAlphaTextView tvPregnancyDay;

  @NonNull
  public final QMUIAlphaTextView tvStatus;

  @NonNull
  public final TextView tvUnread;

  /**
   * Private, so bind is the only way to build an instance; it assigns each argument to the field
   * of the same name without checks, relying on bind to have already rejected null lookups.
   */
  private FragmentMineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaRelativeLayout activityRecord, @NonNull ImageView activityRecordIcon,
      @NonNull LinearLayout benefitCardContainer,
      @NonNull QMUIAlphaConstraintLayout clItemMyOrderRecord,
      @NonNull LinearLayout couponCountContainer, @NonNull LinearLayout doctorSchemeDevice,
      @NonNull ImageView ivItemMyOrderRecord, @NonNull QMUIAlphaImageView ivNotification,
      @NonNull FrameLayout ivNotificationContainer, @NonNull SuperImageView ivPic,
      @NonNull QMUIAlphaImageView ivScan, @NonNull QMUIAlphaImageView ivSetting,
      @NonNull LinearLayout llHealthTools, @NonNull QMUIAlphaTextView membershipLevelCenter,
      @NonNull TextView membershipLevelName, @NonNull RelativeLayout moreServiceContainer,
      @NonNull FrameLayout moreServiceTitleAndHealthContainer,
      @NonNull QMUIAlphaRelativeLayout myCollect, @NonNull ImageView myCollectIcon,
      @NonNull QMUIAlphaRelativeLayout myComplaint, @NonNull ImageView myComplaintIcon,
      @NonNull QMUIAlphaRelativeLayout myContract, @NonNull ImageView myContractIcon,
      @NonNull QMUIAlphaRelativeLayout myDevice, @NonNull ImageView myDeviceIcon,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout pregnancyDayContainer,
      @NonNull SwipeRefreshLayout refreshView, @NonNull View statusBar,
      @NonNull ConstraintLayout toolbarContainer, @NonNull RecyclerView toolsRecycler,
      @NonNull TextView tvBenefitCardCount, @NonNull TextView tvCouponCount,
      @NonNull QMUIAlphaTextView tvEdiPregnancy, @NonNull QMUIAlphaTextView tvMyBenefitCard,
      @NonNull QMUIAlphaTextView tvMyCoupon, @NonNull TextView tvName,
      @NonNull QMUIAlphaTextView tvPregnancyDay, @NonNull QMUIAlphaTextView tvStatus,
      @NonNull TextView tvUnread) {
    // These are plain reference copies, so the binding keeps the views reachable; holding it
    // beyond the life of its view tree also keeps that tree in memory.
    this.rootView = rootView;
    this.activityRecord = activityRecord;
    this.activityRecordIcon = activityRecordIcon;
    this.benefitCardContainer = benefitCardContainer;
    this.clItemMyOrderRecord = clItemMyOrderRecord;
    this.couponCountContainer = couponCountContainer;
    this.doctorSchemeDevice = doctorSchemeDevice;
    this.ivItemMyOrderRecord = ivItemMyOrderRecord;
    this.ivNotification = ivNotification;
    this.ivNotificationContainer = ivNotificationContainer;
    this.ivPic = ivPic;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.llHealthTools = llHealthTools;
    this.membershipLevelCenter = membershipLevelCenter;
    this.membershipLevelName = membershipLevelName;
    this.moreServiceContainer = moreServiceContainer;
    this.moreServiceTitleAndHealthContainer = moreServiceTitleAndHealthContainer;
    this.myCollect = myCollect;
    this.myCollectIcon = myCollectIcon;
    this.myComplaint = myComplaint;
    this.myComplaintIcon = myComplaintIcon;
    this.myContract = myContract;
    this.myContractIcon = myContractIcon;
    this.myDevice = myDevice;
    this.myDeviceIcon = myDeviceIcon;
    this.nestedScrollView = nestedScrollView;
    this.pregnancyDayContainer = pregnancyDayContainer;
    this.refreshView = refreshView;
    this.statusBar = statusBar;
    this.toolbarContainer = toolbarContainer;
    this.toolsRecycler = toolsRecycler;
    this.tvBenefitCardCount = tvBenefitCardCount;
    this.tvCouponCount = tvCouponCount;
    this.tvEdiPregnancy = tvEdiPregnancy;
    this.tvMyBenefitCard = tvMyBenefitCard;
    this.tvMyCoupon = tvMyCoupon;
    this.tvName = tvName;
    this.tvPregnancyDay = tvPregnancyDay;
    this.tvStatus = tvStatus;
    this.tvUnread = tvUnread;
  }

  /**
   * Returns the exact view that was passed to bind, which on the inflate path is the view just
   * created from the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes from the XML are not resolved
   * against any container; use the three-argument form when a parent is available.
   */
  @NonNull
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the addView branch is skipped, so no parent is
    // ever touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent is given
    // only so the root receives layout parameters generated by that parent. Attaching is done by
    // hand below, so that root stays the inflated view rather than the parent, which inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_mine_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly;
    // with a null parent this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing ID still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view tree, not only one produced by inflate, as long as its root
   * is a ConstraintLayout and it contains every required ID.
   */
  @NonNull
  public static FragmentMineLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message below needs.
    int id;
    // Each lookup assigns id before searching and breaks out of this block on the first null, so
    // the order of the steps decides which ID is reported when several are missing; if both
    // iv_scan and tv_name are absent, the error names iv_scan because it is checked first.
    missingId: {
      id = R.id.activity_record;
      // findChildViewById searches the descendants of rootView, so a match on the root itself is
      // not returned. The result is cast to the declared variable type, so a view found under this
      // ID but of another class throws ClassCastException instead of reaching the missing-ID
      // error.
      QMUIAlphaRelativeLayout activityRecord = ViewBindings.findChildViewById(rootView, id);
      if (activityRecord == null) {
        break missingId;
      }

      id = R.id.activity_record_icon;
      ImageView activityRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityRecordIcon == null) {
        break missingId;
      }

      id = R.id.benefitCardContainer;
      LinearLayout benefitCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitCardContainer == null) {
        break missingId;
      }

      id = R.id.cl_item_my_order_record;
      // Each lookup starts again from rootView, so only the ID's presence somewhere below the root
      // matters, not its position; if an ID occurs more than once, the first match in traversal
      // order is the one stored.
      QMUIAlphaConstraintLayout clItemMyOrderRecord = ViewBindings.findChildViewById(rootView, id);
      if (clItemMyOrderRecord == null) {
        break missingId;
      }

      id = R.id.couponCountContainer;
      LinearLayout couponCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponCountContainer == null) {
        break missingId;
      }

      id = R.id.doctor_scheme_device;
      LinearLayout doctorSchemeDevice = ViewBindings.findChildViewById(rootView, id);
      if (doctorSchemeDevice == null) {
        break missingId;
      }

      id = R.id.iv_item_my_order_record;
      ImageView ivItemMyOrderRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMyOrderRecord == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      QMUIAlphaImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.iv_notification_container;
      FrameLayout ivNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationContainer == null) {
        break missingId;
      }

      // A view under iv_pic that is not a SuperImageView fails this assignment with
      // ClassCastException, not with the missing-ID error.
      id = R.id.iv_pic;
      SuperImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      QMUIAlphaImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      QMUIAlphaImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_health_tools;
      LinearLayout llHealthTools = ViewBindings.findChildViewById(rootView, id);
      if (llHealthTools == null) {
        break missingId;
      }

      id = R.id.membership_level_center;
      QMUIAlphaTextView membershipLevelCenter = ViewBindings.findChildViewById(rootView, id);
      if (membershipLevelCenter == null) {
        break missingId;
      }

      id = R.id.membership_level_name;
      TextView membershipLevelName = ViewBindings.findChildViewById(rootView, id);
      if (membershipLevelName == null) {
        break missingId;
      }

      id = R.id.moreServiceContainer;
      RelativeLayout moreServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceContainer == null) {
        break missingId;
      }

      id = R.id.moreServiceTitleAndHealthContainer;
      FrameLayout moreServiceTitleAndHealthContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceTitleAndHealthContainer == null) {
        break missingId;
      }

      id = R.id.my_collect;
      QMUIAlphaRelativeLayout myCollect = ViewBindings.findChildViewById(rootView, id);
      if (myCollect == null) {
        break missingId;
      }

      id = R.id.my_collect_icon;
      ImageView myCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (myCollectIcon == null) {
        break missingId;
      }

      id = R.id.my_complaint;
      QMUIAlphaRelativeLayout myComplaint = ViewBindings.findChildViewById(rootView, id);
      if (myComplaint == null) {
        break missingId;
      }

      id = R.id.my_complaint_icon;
      ImageView myComplaintIcon = ViewBindings.findChildViewById(rootView, id);
      if (myComplaintIcon == null) {
        break missingId;
      }

      id = R.id.my_contract;
      QMUIAlphaRelativeLayout myContract = ViewBindings.findChildViewById(rootView, id);
      if (myContract == null) {
        break missingId;
      }

      id = R.id.my_contract_icon;
      ImageView myContractIcon = ViewBindings.findChildViewById(rootView, id);
      if (myContractIcon == null) {
        break missingId;
      }

      id = R.id.my_device;
      QMUIAlphaRelativeLayout myDevice = ViewBindings.findChildViewById(rootView, id);
      if (myDevice == null) {
        break missingId;
      }

      id = R.id.my_device_icon;
      ImageView myDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (myDeviceIcon == null) {
        break missingId;
      }

      // Views nested inside scroll or refresh containers are still found, since the search
      // descends through the whole tree rather than only direct children.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pregnancyDayContainer;
      LinearLayout pregnancyDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyDayContainer == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.tools_recycler;
      RecyclerView toolsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toolsRecycler == null) {
        break missingId;
      }

      id = R.id.tvBenefitCardCount;
      TextView tvBenefitCardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitCardCount == null) {
        break missingId;
      }

      id = R.id.tvCouponCount;
      TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCount == null) {
        break missingId;
      }

      id = R.id.tvEdiPregnancy;
      QMUIAlphaTextView tvEdiPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (tvEdiPregnancy == null) {
        break missingId;
      }

      id = R.id.tv_my_benefit_card;
      QMUIAlphaTextView tvMyBenefitCard = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBenefitCard == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      QMUIAlphaTextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPregnancyDay;
      QMUIAlphaTextView tvPregnancyDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyDay == null) {
        break missingId;
      }

      id = R.id.tv_status;
      QMUIAlphaTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Last required lookup; passing it means all 40 child views were found.
      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a type
      // (ImageView, LinearLayout, QMUIAlphaTextView and others), so swapping two of the same type
      // would still compile but leave fields pointing at the wrong views.
      return new FragmentMineLayoutBinding((ConstraintLayout) rootView, activityRecord,
          activityRecordIcon, benefitCardContainer, clItemMyOrderRecord, couponCountContainer,
          doctorSchemeDevice, ivItemMyOrderRecord, ivNotification, ivNotificationContainer, ivPic,
          ivScan, ivSetting, llHealthTools, membershipLevelCenter, membershipLevelName,
          moreServiceContainer, moreServiceTitleAndHealthContainer, myCollect, myCollectIcon,
          myComplaint, myComplaintIcon, myContract, myContractIcon, myDevice, myDeviceIcon,
          nestedScrollView, pregnancyDayContainer, refreshView, statusBar, toolbarContainer,
          toolsRecycler, tvBenefitCardCount, tvCouponCount, tvEdiPregnancy, tvMyBenefitCard,
          tvMyCoupon, tvName, tvPregnancyDay, tvStatus, tvUnread);
    }
    // Reached only through a break, with id holding the failing lookup's ID; getResourceName turns
    // it into the package:type/entry form, so an absent tv_unread gives a name ending in
    // id/tv_unread.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive a NullPointerException whose message is the fixed prefix followed by that
    // resource name; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
