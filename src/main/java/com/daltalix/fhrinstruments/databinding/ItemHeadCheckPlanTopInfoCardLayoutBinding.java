/*
 * Binds the item_head_check_plan_top_info_card_layout layout, a LinearLayout-rooted card, to
 * sixteen typed fields covering text views, images, separators and a nested binding. Both inflate
 * overloads end in bind. bind looks each view up in a fixed order and throws at the first one
 * missing, naming its resource ID. The trafficInfo entry is not a plain view: bind finds its
 * container and passes it to ItemCheckPlanItemTitleLayoutTrafficBinding.bind, and stores the
 * resulting binding. Snake_case layout IDs such as check_date map to camelCase fields such as
 * checkDate.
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

import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.common.widget.alpha.QMUIAlphaImageView;
import com.daltalix.fhrinstruments.R;

public final class ItemHeadCheckPlanTopInfoCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An alpha-aware image view from the common widget package, found by R.id.btnEdi.
   */
  @NonNull
  public final QMUIAlphaImageView btnEdi;

  @NonNull
  public final TextView checkDate;

  @NonNull
  public final TextView checkDepartmentType;

  @NonNull
  public final TextView checkDoctorText;

  @NonNull
  public final TextView checkNum;

  @NonNull
  public final TextView checkStatus;

  /**
   * A constraint container of the alpha widget type, looked up by R.id.cl_vip.
   */
  @NonNull
  public final QMUIAlphaConstraintLayout clVip;

  @NonNull
  public final ImageView imgDot1;

  @NonNull
  public final ImageView imgDot2;

  @NonNull
  public final ImageView imgDot3;

  @NonNull
  public final ImageView imgGestationalTip2;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Holds a binding for the included traffic layout rather than a view, so its inner views are
   * reached through this object's own fields.
   */
  @NonNull
  public final ItemCheckPlanItemTitleLayoutTrafficBinding trafficInfo;

  /**
   * Typed as plain View because only a generic view is needed for these separator lines; the same
   * holds for viewLine2.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ItemHeadCheckPlanTopInfoCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIAlphaImageView btnEdi, @NonNull TextView checkDate,
      @NonNull TextView checkDepartmentType, @NonNull TextView checkDoctorText,
      @NonNull TextView checkNum, @NonNull TextView checkStatus,
      @NonNull QMUIAlphaConstraintLayout clVip, @NonNull ImageView imgDot1,
      @NonNull ImageView imgDot2, @NonNull ImageView imgDot3, @NonNull ImageView imgGestationalTip2,
      @NonNull ImageView imgRight, @NonNull LinearLayout llTime,
      @NonNull ItemCheckPlanItemTitleLayoutTrafficBinding trafficInfo, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnEdi = btnEdi;
    this.checkDate = checkDate;
    this.checkDepartmentType = checkDepartmentType;
    this.checkDoctorText = checkDoctorText;
    this.checkNum = checkNum;
    this.checkStatus = checkStatus;
    this.clVip = clVip;
    this.imgDot1 = imgDot1;
    this.imgDot2 = imgDot2;
    this.imgDot3 = imgDot3;
    this.imgGestationalTip2 = imgGestationalTip2;
    this.imgRight = imgRight;
    this.llTime = llTime;
    this.trafficInfo = trafficInfo;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadCheckPlanTopInfoCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadCheckPlanTopInfoCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. The view is added below
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_head_check_plan_top_info_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadCheckPlanTopInfoCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the most recent lookup, so a break reports the first absent view in this order.
    // For example, if every view before img_dot2 is present and img_dot2 is not, the message ends
    // in id/img_dot2, and later views are not checked.
    missingId: {
      id = R.id.btnEdi;
      QMUIAlphaImageView btnEdi = ViewBindings.findChildViewById(rootView, id);
      if (btnEdi == null) {
        break missingId;
      }

      id = R.id.check_date;
      TextView checkDate = ViewBindings.findChildViewById(rootView, id);
      if (checkDate == null) {
        break missingId;
      }

      id = R.id.check_department_type;
      TextView checkDepartmentType = ViewBindings.findChildViewById(rootView, id);
      if (checkDepartmentType == null) {
        break missingId;
      }

      id = R.id.check_doctor_text;
      TextView checkDoctorText = ViewBindings.findChildViewById(rootView, id);
      if (checkDoctorText == null) {
        break missingId;
      }

      id = R.id.check_num;
      TextView checkNum = ViewBindings.findChildViewById(rootView, id);
      if (checkNum == null) {
        break missingId;
      }

      id = R.id.check_status;
      TextView checkStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkStatus == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      QMUIAlphaConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.img_dot1;
      ImageView imgDot1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDot1 == null) {
        break missingId;
      }

      id = R.id.img_dot2;
      ImageView imgDot2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDot2 == null) {
        break missingId;
      }

      id = R.id.img_dot3;
      ImageView imgDot3 = ViewBindings.findChildViewById(rootView, id);
      if (imgDot3 == null) {
        break missingId;
      }

      id = R.id.img_gestational_tip2;
      ImageView imgGestationalTip2 = ViewBindings.findChildViewById(rootView, id);
      if (imgGestationalTip2 == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.trafficInfo;
      // The included layout's container is fetched as a plain View because it is only passed on to
      // the nested bind below.
      View trafficInfo = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfo == null) {
        break missingId;
      }
      // The nested bind runs before view_line1 and view_line2 are looked up, so any failure it
      // raises for its own views surfaces before those two are checked.
      ItemCheckPlanItemTitleLayoutTrafficBinding binding_trafficInfo = ItemCheckPlanItemTitleLayoutTrafficBinding.bind(trafficInfo);

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several neighbours
      // share a type, such as the five TextViews and the three dot images, so a swap would still
      // compile and would bind the wrong views.
      return new ItemHeadCheckPlanTopInfoCardLayoutBinding((LinearLayout) rootView, btnEdi,
          checkDate, checkDepartmentType, checkDoctorText, checkNum, checkStatus, clVip, imgDot1,
          imgDot2, imgDot3, imgGestationalTip2, imgRight, llTime, binding_trafficInfo, viewLine1,
          viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
