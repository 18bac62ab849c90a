/*
 * Binds the views of the fragment_me_layout resource to typed, final fields, so callers can reach
 * them without repeated findViewById calls. A caller can inflate the layout through either inflate
 * method, both of which end in bind, or pass an already inflated root to bind directly. bind walks
 * a fixed list of ids and looks each one up under the root. Only when every lookup succeeds does
 * it call the private constructor, which stores each view once; the object holds no other state.
 * If any id is absent, no binding is built and a NullPointerException names that id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Every field is final and set once by the private constructor, so a binding always reflects the
 * single view tree it was built from. A newly inflated tree needs a new binding rather than an
 * update to this one. Fields carry concrete widget classes, so callers can use widget-specific
 * methods without casting.
 */
public final class FragmentMeLayoutBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot. bind casts its argument to this type, so the layout's
   * top element must be a SwipeRefreshLayout or a subclass.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final QMUIAlphaConstraintLayout clItemHealthMeasurement;

  @NonNull
  public final QMUIAlphaConstraintLayout commonCon;

  @NonNull
  public final LinearLayout doctorSchemeDevice;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivItemHealthMeasurement;

  @NonNull
  public final SuperImageView ivPic;

  @NonNull
  public final QMUIAlphaImageView ivScan;

  @NonNull
  public final QMUIAlphaImageView ivSetting;

  @NonNull
  public final Space line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View lineALlleft;

  @NonNull
  public final View lineorder1;

  @NonNull
  public final LinearLayout llLineAll;

  @NonNull
  public final QMUIAlphaTextView membershipLevelCenter;

  @NonNull
  public final TextView membershipLevelDescription;

  @NonNull
  public final TextView membershipLevelName;

  @NonNull
  public final QMUIAlphaImageView membershipLevelView;

  @NonNull
  public final QMUIAlphaRelativeLayout myCollect;

  @NonNull
  public final ImageView myCollectIcon;

  @NonNull
  public final ImageView myCommonIcon;

  @NonNull
  public final TextView myCommonText;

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
  public final QMUIAlphaRelativeLayout myDoctor;

  @NonNull
  public final ImageView myDoctorIcon;

  @NonNull
  public final QMUIAlphaRelativeLayout myDynamic;

  @NonNull
  public final ImageView myDynamicIcon;

  @NonNull
  public final QMUIAlphaRelativeLayout myGuideHelp;

  @NonNull
  public final ImageView myGuideHelpIcon;

  @NonNull
  public final ImageView myVisitsIcon;

  @NonNull
  public final TextView myVisitsText;

  @NonNull
  public final QMUIAlphaRelativeLayout myWatchHistory;

  @NonNull
  public final ImageView myWatchHistoryIcon;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup. Code may use this field or getRoot to the same effect.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final Space spaceSup1;

  @NonNull
  public final Space spaceSup2;

  @NonNull
  public final Space spaceSup4;

  @NonNull
  public final Space spaceSup5;

  @NonNull
  public final Space statusBar;

  @NonNull
  public final RecyclerView toolsRecycler;

  @NonNull
  public final QMUIAlphaTextView tvActivityRecord;

  @NonNull
  public final QMUIAlphaTextView tvAngelCoin;

  @NonNull
  public final TextView tvCommonCount;

  @NonNull
  public final QMUIAlphaTextView tvEdiPregnancy;

  @NonNull
  public final QMUIAlphaTextView tvIntegral;

  @NonNull
  public final QMUIAlphaTextView tvMyBenefitCard;

  @NonNull
  public final QMUIAlphaTextView tvMyCoupon;

  @NonNull
  public final QMUIAlphaTextView tvMyPlan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoReceived;

  @NonNull
  public final QMUIAlphaTextView tvOrderAll;

  @NonNull
  public final QMUIAlphaTextView tvOrderNoPay;

  @NonNull
  public final QMUIAlphaTextView tvOrderNoReceived;

  @NonNull
  public final QMUIAlphaTextView tvOrderOverdue;

  @NonNull
  public final QMUIAlphaTextView tvOrderRefund;

  @NonNull
  public final QMUIAlphaTextView tvOrderUse;

  @NonNull
  public final QMUIAlphaTextView tvPregnancyDay;

  @NonNull
  public final QMUIAlphaTextView tvStatus;

  @NonNull
  public final TextView tvSupNoPay;

  @NonNull
  public final TextView tvSupOverdue;

  @NonNull
  public final TextView tvSupRefund;

  @NonNull
  public final TextView tvToolsTitle;

  @NonNull
  public final TextView tvVisitsCount;

  @NonNull
  public final QMUIAlphaTextView tvdeitPlan;

  @NonNull
  public final View viewOrderBg;

  @NonNull
  public final View viewToolsBg;

  @NonNull
  public final QMUIAlphaConstraintLayout visitsCon;

  private FragmentMeLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull QMUIAlphaConstraintLayout clItemHealthMeasurement,
      @NonNull QMUIAlphaConstraintLayout commonCon, @NonNull LinearLayout doctorSchemeDevice,
      @NonNull ImageView ivBg, @NonNull ImageView ivItemHealthMeasurement,
      @NonNull SuperImageView ivPic, @NonNull QMUIAlphaImageView ivScan,
      @NonNull QMUIAlphaImageView ivSetting, @NonNull Space line2, @NonNull View line3,
      @NonNull View lineALlleft, @NonNull View lineorder1, @NonNull LinearLayout llLineAll,
      @NonNull QMUIAlphaTextView membershipLevelCenter,
      @NonNull TextView membershipLevelDescription, @NonNull TextView membershipLevelName,
      @NonNull QMUIAlphaImageView membershipLevelView,
      @NonNull QMUIAlphaRelativeLayout myCollect, @NonNull ImageView myCollectIcon,
      @NonNull ImageView myCommonIcon, @NonNull TextView myCommonText,
      @NonNull QMUIAlphaRelativeLayout myComplaint, @NonNull ImageView myComplaintIcon,
      @NonNull QMUIAlphaRelativeLayout myContract, @NonNull ImageView myContractIcon,
      @NonNull QMUIAlphaRelativeLayout myDevice, @NonNull ImageView myDeviceIcon,
      @NonNull QMUIAlphaRelativeLayout myDoctor, @NonNull ImageView myDoctorIcon,
      @NonNull QMUIAlphaRelativeLayout myDynamic, @NonNull ImageView myDynamicIcon,
      @NonNull QMUIAlphaRelativeLayout myGuideHelp, @NonNull ImageView myGuideHelpIcon,
      @NonNull ImageView myVisitsIcon, @NonNull TextView myVisitsText,
      @NonNull QMUIAlphaRelativeLayout myWatchHistory, @NonNull ImageView myWatchHistoryIcon,
      @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout refreshView,
      @NonNull Space spaceSup1, @NonNull Space spaceSup2, @NonNull Space spaceSup4,
      @NonNull Space spaceSup5, @NonNull Space statusBar, @NonNull RecyclerView toolsRecycler,
      @NonNull QMUIAlphaTextView tvActivityRecord, @NonNull QMUIAlphaTextView tvAngelCoin,
      @NonNull TextView tvCommonCount, @NonNull QMUIAlphaTextView tvEdiPregnancy,
      @NonNull QMUIAlphaTextView tvIntegral, @NonNull QMUIAlphaTextView tvMyBenefitCard,
      @NonNull QMUIAlphaTextView tvMyCoupon, @NonNull QMUIAlphaTextView tvMyPlan,
      @NonNull TextView tvName, @NonNull TextView tvNoReceived,
      @NonNull QMUIAlphaTextView tvOrderAll, @NonNull QMUIAlphaTextView tvOrderNoPay,
      @NonNull QMUIAlphaTextView tvOrderNoReceived, @NonNull QMUIAlphaTextView tvOrderOverdue,
      @NonNull QMUIAlphaTextView tvOrderRefund, @NonNull QMUIAlphaTextView tvOrderUse,
      @NonNull QMUIAlphaTextView tvPregnancyDay, @NonNull QMUIAlphaTextView tvStatus,
      @NonNull TextView tvSupNoPay, @NonNull TextView tvSupOverdue, @NonNull TextView tvSupRefund,
      @NonNull TextView tvToolsTitle, @NonNull TextView tvVisitsCount,
      @NonNull QMUIAlphaTextView tvdeitPlan, @NonNull View viewOrderBg,
      @NonNull View viewToolsBg, @NonNull QMUIAlphaConstraintLayout visitsCon) {
    // Plain field copies with no checks or side effects; the order of these assignments has no
    // effect.
    this.rootView = rootView;
    this.clItemHealthMeasurement = clItemHealthMeasurement;
    this.commonCon = commonCon;
    this.doctorSchemeDevice = doctorSchemeDevice;
    this.ivBg = ivBg;
    this.ivItemHealthMeasurement = ivItemHealthMeasurement;
    this.ivPic = ivPic;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.line2 = line2;
    this.line3 = line3;
    this.lineALlleft = lineALlleft;
    this.lineorder1 = lineorder1;
    this.llLineAll = llLineAll;
    this.membershipLevelCenter = membershipLevelCenter;
    this.membershipLevelDescription = membershipLevelDescription;
    this.membershipLevelName = membershipLevelName;
    this.membershipLevelView = membershipLevelView;
    this.myCollect = myCollect;
    this.myCollectIcon = myCollectIcon;
    this.myCommonIcon = myCommonIcon;
    this.myCommonText = myCommonText;
    this.myComplaint = myComplaint;
    this.myComplaintIcon = myComplaintIcon;
    this.myContract = myContract;
    this.myContractIcon = myContractIcon;
    this.myDevice = myDevice;
    this.myDeviceIcon = myDeviceIcon;
    this.myDoctor = myDoctor;
    this.myDoctorIcon = myDoctorIcon;
    this.myDynamic = myDynamic;
    this.myDynamicIcon = myDynamicIcon;
    this.myGuideHelp = myGuideHelp;
    this.myGuideHelpIcon = myGuideHelpIcon;
    this.myVisitsIcon = myVisitsIcon;
    this.myVisitsText = myVisitsText;
    this.myWatchHistory = myWatchHistory;
    this.myWatchHistoryIcon = myWatchHistoryIcon;
    this.nestedScrollView = nestedScrollView;
    this.refreshView = refreshView;
    this.spaceSup1 = spaceSup1;
    this.spaceSup2 = spaceSup2;
    this.spaceSup4 = spaceSup4;
    this.spaceSup5 = spaceSup5;
    this.statusBar = statusBar;
    this.toolsRecycler = toolsRecycler;
    this.tvActivityRecord = tvActivityRecord;
    this.tvAngelCoin = tvAngelCoin;
    this.tvCommonCount = tvCommonCount;
    this.tvEdiPregnancy = tvEdiPregnancy;
    this.tvIntegral = tvIntegral;
    this.tvMyBenefitCard = tvMyBenefitCard;
    this.tvMyCoupon = tvMyCoupon;
    this.tvMyPlan = tvMyPlan;
    this.tvName = tvName;
    this.tvNoReceived = tvNoReceived;
    this.tvOrderAll = tvOrderAll;
    this.tvOrderNoPay = tvOrderNoPay;
    this.tvOrderNoReceived = tvOrderNoReceived;
    this.tvOrderOverdue = tvOrderOverdue;
    this.tvOrderRefund = tvOrderRefund;
    this.tvOrderUse = tvOrderUse;
    this.tvPregnancyDay = tvPregnancyDay;
    this.tvStatus = tvStatus;
    this.tvSupNoPay = tvSupNoPay;
    this.tvSupOverdue = tvSupOverdue;
    this.tvSupRefund = tvSupRefund;
    this.tvToolsTitle = tvToolsTitle;
    this.tvVisitsCount = tvVisitsCount;
    this.tvdeitPlan = tvdeitPlan;
    this.viewOrderBg = viewOrderBg;
    this.viewToolsBg = viewToolsBg;
    this.visitsCon = visitsCon;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRefreshLayout, so callers can use
   * refresh-specific methods without casting. It returns the exact object that was passed to bind,
   * whether it came from inflate or from the caller.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * For use when there is no parent yet. With a null parent, the inflater creates no layout params
   * from the root element's layout attributes, and the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentMeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view. With a null parent and false, this behaves exactly like the one-argument overload.
   */
  @NonNull
  public static FragmentMeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, even when attaching. With true, LayoutInflater returns
    // the parent instead of the inflated view, but bind needs the layout's own root. Passing the
    // parent still lets the inflater build layout params of the parent's type from the root
    // element.
    View root = inflater.inflate(R.layout.fragment_me_layout, parent, false);
    if (attachToParent) {
      // Adding the view here has the same effect as attaching during inflation but keeps the
      // reference to the inflated root. Because this runs before bind, a missing id throws after
      // the view has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, not only one produced by inflate. It checks ids in field
   * order and returns a binding only when all are present; otherwise control leaves the labeled
   * block and reaches the throw after it.
   */
  @NonNull
  public static FragmentMeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the search with its id.
    int id;
    // A break out of this labeled block skips the return and falls to the lines after the block.
    // The block's locals go out of scope there, which is why the failing id is kept in the
    // variable declared before the label.
    missingId: {
      // Each step writes the id into the shared variable before its lookup, not after. The error
      // message depends on id naming the lookup that just returned null.
      id = R.id.cl_item_health_measurement;
      // ViewBindings.findChildViewById searches the children of the root and their descendants,
      // not the root itself, and returns null if the root is not a ViewGroup. A non-ViewGroup root
      // therefore fails right here with the NullPointerException naming
      // cl_item_health_measurement. If this id belongs to a view of another class, the implicit
      // cast to the local type throws ClassCastException instead.
      QMUIAlphaConstraintLayout clItemHealthMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (clItemHealthMeasurement == null) {
        break missingId;
      }

      id = R.id.commonCon;
      QMUIAlphaConstraintLayout commonCon = ViewBindings.findChildViewById(rootView, id);
      if (commonCon == null) {
        break missingId;
      }

      id = R.id.doctor_scheme_device;
      LinearLayout doctorSchemeDevice = ViewBindings.findChildViewById(rootView, id);
      if (doctorSchemeDevice == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // ivBg needs only to be an ImageView, while ivPic below must be a SuperImageView. The local
      // type in each step decides which class the element with that id must have.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_item_health_measurement;
      ImageView ivItemHealthMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHealthMeasurement == null) {
        break missingId;
      }

      // Example: if the layout lacks iv_pic, the five earlier lookups succeed and id is set to
      // R.id.iv_pic. The null check then breaks out, and the message ends with the name
      // getResourceName gives for iv_pic, in package:id/iv_pic form. No later lookup is tried.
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

      // line2 must be a Space, while line3, lineALlleft and lineorder1 only need to be a View.
      // Changing the element type for line2 means changing this local, the field and the
      // constructor parameter together.
      id = R.id.line2;
      Space line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.lineALlleft;
      View lineALlleft = ViewBindings.findChildViewById(rootView, id);
      if (lineALlleft == null) {
        break missingId;
      }

      id = R.id.lineorder1;
      View lineorder1 = ViewBindings.findChildViewById(rootView, id);
      if (lineorder1 == null) {
        break missingId;
      }

      id = R.id.llLineAll;
      LinearLayout llLineAll = ViewBindings.findChildViewById(rootView, id);
      if (llLineAll == null) {
        break missingId;
      }

      id = R.id.membership_level_center;
      QMUIAlphaTextView membershipLevelCenter = ViewBindings.findChildViewById(rootView, id);
      if (membershipLevelCenter == null) {
        break missingId;
      }

      id = R.id.membership_level_description;
      TextView membershipLevelDescription = ViewBindings.findChildViewById(rootView, id);
      if (membershipLevelDescription == null) {
        break missingId;
      }

      id = R.id.membership_level_name;
      TextView membershipLevelName = ViewBindings.findChildViewById(rootView, id);
      if (membershipLevelName == null) {
        break missingId;
      }

      id = R.id.membership_level_view;
      QMUIAlphaImageView membershipLevelView = ViewBindings.findChildViewById(rootView, id);
      if (membershipLevelView == null) {
        break missingId;
      }

      // Each row and its icon are found by separate lookups from the root, not by searching inside
      // the row. If an id appeared more than once under the root, the first match in child order
      // would be the one bound.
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

      id = R.id.my_common_icon;
      ImageView myCommonIcon = ViewBindings.findChildViewById(rootView, id);
      if (myCommonIcon == null) {
        break missingId;
      }

      id = R.id.my_common_text;
      TextView myCommonText = ViewBindings.findChildViewById(rootView, id);
      if (myCommonText == null) {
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

      id = R.id.my_doctor;
      QMUIAlphaRelativeLayout myDoctor = ViewBindings.findChildViewById(rootView, id);
      if (myDoctor == null) {
        break missingId;
      }

      id = R.id.my_doctor_icon;
      ImageView myDoctorIcon = ViewBindings.findChildViewById(rootView, id);
      if (myDoctorIcon == null) {
        break missingId;
      }

      id = R.id.my_dynamic;
      QMUIAlphaRelativeLayout myDynamic = ViewBindings.findChildViewById(rootView, id);
      if (myDynamic == null) {
        break missingId;
      }

      id = R.id.my_dynamic_icon;
      ImageView myDynamicIcon = ViewBindings.findChildViewById(rootView, id);
      if (myDynamicIcon == null) {
        break missingId;
      }

      id = R.id.my_guide_help;
      QMUIAlphaRelativeLayout myGuideHelp = ViewBindings.findChildViewById(rootView, id);
      if (myGuideHelp == null) {
        break missingId;
      }

      id = R.id.my_guide_help_icon;
      ImageView myGuideHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (myGuideHelpIcon == null) {
        break missingId;
      }

      id = R.id.my_visits_icon;
      ImageView myVisitsIcon = ViewBindings.findChildViewById(rootView, id);
      if (myVisitsIcon == null) {
        break missingId;
      }

      id = R.id.my_visits_text;
      TextView myVisitsText = ViewBindings.findChildViewById(rootView, id);
      if (myVisitsText == null) {
        break missingId;
      }

      id = R.id.myWatchHistory;
      QMUIAlphaRelativeLayout myWatchHistory = ViewBindings.findChildViewById(rootView, id);
      if (myWatchHistory == null) {
        break missingId;
      }

      id = R.id.myWatchHistoryIcon;
      ImageView myWatchHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (myWatchHistoryIcon == null) {
        break missingId;
      }

      // Last lookup before the root cast; like the others, it searches only below the root.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is not looked up by id; the argument itself is cast, so refreshView and rootView
      // become one object. The cast runs only after the earlier lookups succeed. A root that is a
      // ViewGroup but not a SwipeRefreshLayout, with all earlier ids present, throws
      // ClassCastException here rather than the NullPointerException.
      SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView;

      id = R.id.space_sup_1;
      Space spaceSup1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceSup1 == null) {
        break missingId;
      }

      id = R.id.space_sup_2;
      Space spaceSup2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceSup2 == null) {
        break missingId;
      }

      id = R.id.space_sup_4;
      Space spaceSup4 = ViewBindings.findChildViewById(rootView, id);
      if (spaceSup4 == null) {
        break missingId;
      }

      id = R.id.space_sup_5;
      Space spaceSup5 = ViewBindings.findChildViewById(rootView, id);
      if (spaceSup5 == null) {
        break missingId;
      }

      id = R.id.status_bar;
      Space statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound; item views an adapter creates inside it are not
      // part of this binding.
      id = R.id.tools_recycler;
      RecyclerView toolsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toolsRecycler == null) {
        break missingId;
      }

      id = R.id.tvActivityRecord;
      QMUIAlphaTextView tvActivityRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityRecord == null) {
        break missingId;
      }

      id = R.id.tv_angel_coin;
      QMUIAlphaTextView tvAngelCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvAngelCoin == null) {
        break missingId;
      }

      id = R.id.tvCommonCount;
      TextView tvCommonCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonCount == null) {
        break missingId;
      }

      id = R.id.tvEdiPregnancy;
      QMUIAlphaTextView tvEdiPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (tvEdiPregnancy == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      QMUIAlphaTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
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

      id = R.id.tvMyPlan;
      QMUIAlphaTextView tvMyPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPlan == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_received;
      TextView tvNoReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReceived == null) {
        break missingId;
      }

      id = R.id.tv_order_all;
      QMUIAlphaTextView tvOrderAll = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAll == null) {
        break missingId;
      }

      id = R.id.tv_order_no_pay;
      QMUIAlphaTextView tvOrderNoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoPay == null) {
        break missingId;
      }

      id = R.id.tv_order_no_received;
      QMUIAlphaTextView tvOrderNoReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoReceived == null) {
        break missingId;
      }

      id = R.id.tv_order_overdue;
      QMUIAlphaTextView tvOrderOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderOverdue == null) {
        break missingId;
      }

      id = R.id.tv_order_refund;
      QMUIAlphaTextView tvOrderRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRefund == null) {
        break missingId;
      }

      id = R.id.tv_order_use;
      QMUIAlphaTextView tvOrderUse = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderUse == null) {
        break missingId;
      }

      id = R.id.tv_pregnancy_day;
      QMUIAlphaTextView tvPregnancyDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyDay == null) {
        break missingId;
      }

      id = R.id.tv_status;
      QMUIAlphaTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_sup_no_pay;
      TextView tvSupNoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvSupNoPay == null) {
        break missingId;
      }

      id = R.id.tv_sup_overdue;
      TextView tvSupOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvSupOverdue == null) {
        break missingId;
      }

      id = R.id.tv_sup_refund;
      TextView tvSupRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvSupRefund == null) {
        break missingId;
      }

      id = R.id.tv_tools_title;
      TextView tvToolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsTitle == null) {
        break missingId;
      }

      id = R.id.tvVisitsCount;
      TextView tvVisitsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitsCount == null) {
        break missingId;
      }

      id = R.id.tvdeitPlan;
      QMUIAlphaTextView tvdeitPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvdeitPlan == null) {
        break missingId;
      }

      id = R.id.view_order_bg;
      View viewOrderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderBg == null) {
        break missingId;
      }

      id = R.id.view_tools_bg;
      View viewToolsBg = ViewBindings.findChildViewById(rootView, id);
      if (viewToolsBg == null) {
        break missingId;
      }

      // Final lookup: once it passes, every local below is non-null, so the return never hands a
      // null view to the constructor.
      id = R.id.visitsCon;
      QMUIAlphaConstraintLayout visitsCon = ViewBindings.findChildViewById(rootView, id);
      if (visitsCon == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order position by position. The first
      // argument and refreshView are the same reference.
      return new FragmentMeLayoutBinding((SwipeRefreshLayout) rootView, clItemHealthMeasurement,
          commonCon, doctorSchemeDevice, ivBg, ivItemHealthMeasurement, ivPic, ivScan, ivSetting,
          line2, line3, lineALlleft, lineorder1, llLineAll, membershipLevelCenter,
          membershipLevelDescription, membershipLevelName, membershipLevelView, myCollect,
          myCollectIcon, myCommonIcon, myCommonText, myComplaint, myComplaintIcon, myContract,
          myContractIcon, myDevice, myDeviceIcon, myDoctor, myDoctorIcon, myDynamic, myDynamicIcon,
          myGuideHelp, myGuideHelpIcon, myVisitsIcon, myVisitsText, myWatchHistory,
          myWatchHistoryIcon, nestedScrollView, refreshView, spaceSup1, spaceSup2, spaceSup4,
          spaceSup5, statusBar, toolsRecycler, tvActivityRecord, tvAngelCoin, tvCommonCount,
          tvEdiPregnancy, tvIntegral, tvMyBenefitCard, tvMyCoupon, tvMyPlan, tvName, tvNoReceived,
          tvOrderAll, tvOrderNoPay, tvOrderNoReceived, tvOrderOverdue, tvOrderRefund, tvOrderUse,
          tvPregnancyDay, tvStatus, tvSupNoPay, tvSupOverdue, tvSupRefund, tvToolsTitle,
          tvVisitsCount, tvdeitPlan, viewOrderBg, viewToolsBg, visitsCon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no try block. A
    // layout variant that lacks any of these ids makes binding fail here at runtime instead of
    // leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
