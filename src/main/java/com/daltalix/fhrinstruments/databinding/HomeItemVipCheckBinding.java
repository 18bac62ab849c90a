/*
 * Wraps an inflated home_item_vip_check layout, holding typed references to its sixteen required
 * child views and its FrameLayout root so callers avoid repeated lookups. The inflate overloads
 * create the view tree from the layout resource and pass its root to bind. bind looks up each
 * child by ID in a fixed order, stops at the first one that is absent, and otherwise builds the
 * holder whose fields are all final.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class HomeItemVipCheckBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checkData;

  @NonNull
  public final TextView checkDoctorText;

  @NonNull
  public final TextView checkNum;

  @NonNull
  public final TextView checkStatus;

  /**
   * bind assigns the view found under cl_vip to this type, so a view of another class under that
   * ID throws ClassCastException during binding.
   */
  @NonNull
  public final QMUIAlphaConstraintLayout clVip;

  @NonNull
  public final TextView gestationalWeek;

  @NonNull
  public final ImageView imgDot1;

  @NonNull
  public final ImageView imgDot2;

  @NonNull
  public final ImageView imgDot3;

  @NonNull
  public final ImageView imgGestationalTip;

  @NonNull
  public final ImageView imgGestationalTip2;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView noticeTxt;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private HomeItemVipCheckBinding(@NonNull FrameLayout rootView, @NonNull TextView checkData,
      @NonNull TextView checkDoctorText, @NonNull TextView checkNum, @NonNull TextView checkStatus,
      @NonNull QMUIAlphaConstraintLayout clVip, @NonNull TextView gestationalWeek,
      @NonNull ImageView imgDot1, @NonNull ImageView imgDot2, @NonNull ImageView imgDot3,
      @NonNull ImageView imgGestationalTip, @NonNull ImageView imgGestationalTip2,
      @NonNull ImageView imgRight, @NonNull TextView noticeTxt, @NonNull TextView tvVipTitle,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.checkData = checkData;
    this.checkDoctorText = checkDoctorText;
    this.checkNum = checkNum;
    this.checkStatus = checkStatus;
    this.clVip = clVip;
    this.gestationalWeek = gestationalWeek;
    this.imgDot1 = imgDot1;
    this.imgDot2 = imgDot2;
    this.imgDot3 = imgDot3;
    this.imgGestationalTip = imgGestationalTip;
    this.imgGestationalTip2 = imgGestationalTip2;
    this.imgRight = imgRight;
    this.noticeTxt = noticeTxt;
    this.tvVipTitle = tvVipTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no layout params for the root, so the root's layout_
   * attributes apply only once a container supplies params.
   */
  @NonNull
  public static HomeItemVipCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView directly.
   */
  @NonNull
  public static HomeItemVipCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the new FrameLayout rather than the parent,
    // which is what bind needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.home_item_vip_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemVipCheckBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break the error message names exactly the
    // view that was missing.
    int id;
    // The first null lookup breaks out of this labeled block, skipping the remaining lookups and
    // the constructor. For example, if check_data and check_doctor_text are found but check_num is
    // not, id still equals R.id.check_num when the block exits.
    missingId: {
      id = R.id.check_data;
      TextView checkData = ViewBindings.findChildViewById(rootView, id);
      if (checkData == null) {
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

      id = R.id.gestational_week;
      TextView gestationalWeek = ViewBindings.findChildViewById(rootView, id);
      if (gestationalWeek == null) {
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

      id = R.id.img_gestational_tip;
      ImageView imgGestationalTip = ViewBindings.findChildViewById(rootView, id);
      if (imgGestationalTip == null) {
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

      id = R.id.notice_txt;
      TextView noticeTxt = ViewBindings.findChildViewById(rootView, id);
      if (noticeTxt == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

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

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new HomeItemVipCheckBinding((FrameLayout) rootView, checkData, checkDoctorText,
          checkNum, checkStatus, clVip, gestationalWeek, imgDot1, imgDot2, imgDot3,
          imgGestationalTip, imgGestationalTip2, imgRight, noticeTxt, tvVipTitle, viewLine1,
          viewLine2);
    }
    // getResourceName turns the numeric ID into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of these IDs fails here at bind time, so no binding is
    // ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
