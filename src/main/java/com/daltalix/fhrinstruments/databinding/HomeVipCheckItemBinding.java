/*
 * Holds typed references to the views of the home_vip_check_item layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate methods,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up each
 * child by id in a fixed order and builds the object only when every lookup succeeds. The first id
 * that is not found stops the lookups and is reported by its resource name in a
 * NullPointerException, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class HomeVipCheckItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkData;

  @NonNull
  public final ConstraintLayout checkDoctorLinear;

  @NonNull
  public final TextView checkDoctorText;

  @NonNull
  public final TextView checkDoctorValue;

  @NonNull
  public final TextView checkEndDate;

  @NonNull
  public final LinearLayout checkImg;

  @NonNull
  public final TextView checkNum;

  @NonNull
  public final TextView checkStatus;

  @NonNull
  public final TextView checkTime;

  @NonNull
  public final QMUIAlphaConstraintLayout clVip;

  @NonNull
  public final TextView gestationalWeek;

  @NonNull
  public final TextView gestationalWeekTip;

  @NonNull
  public final ImageView messageNotice;

  @NonNull
  public final RelativeLayout messageNoticeRelative;

  @NonNull
  public final TextView noticeTxt;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Private, so instances come only from bind, and only after all seventeen child lookups returned
   * non-null views.
   */
  private HomeVipCheckItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkData,
      @NonNull ConstraintLayout checkDoctorLinear, @NonNull TextView checkDoctorText,
      @NonNull TextView checkDoctorValue, @NonNull TextView checkEndDate,
      @NonNull LinearLayout checkImg, @NonNull TextView checkNum, @NonNull TextView checkStatus,
      @NonNull TextView checkTime, @NonNull QMUIAlphaConstraintLayout clVip,
      @NonNull TextView gestationalWeek, @NonNull TextView gestationalWeekTip,
      @NonNull ImageView messageNotice, @NonNull RelativeLayout messageNoticeRelative,
      @NonNull TextView noticeTxt, @NonNull ImageView rightImg, @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.checkData = checkData;
    this.checkDoctorLinear = checkDoctorLinear;
    this.checkDoctorText = checkDoctorText;
    this.checkDoctorValue = checkDoctorValue;
    this.checkEndDate = checkEndDate;
    this.checkImg = checkImg;
    this.checkNum = checkNum;
    this.checkStatus = checkStatus;
    this.checkTime = checkTime;
    this.clVip = clVip;
    this.gestationalWeek = gestationalWeek;
    this.gestationalWeekTip = gestationalWeekTip;
    this.messageNotice = messageNotice;
    this.messageNoticeRelative = messageNoticeRelative;
    this.noticeTxt = noticeTxt;
    this.rightImg = rightImg;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVipCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view is inflated without parent layout params and stays
    // detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVipCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and adds the view by hand below, so root is the layout's own top view
    // and not parent, which bind needs in order to search from and cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.home_vip_check_item, parent, false);
    // When attachToParent is true, parent must be non-null despite its annotation, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVipCheckItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after any break it still names the view that was missing.
    int id;
    // Every null lookup breaks out of this labeled block to the error path at its end; reaching
    // the return inside means all views were found.
    missingId: {
      id = R.id.check_data;
      // findViewById searches rootView and its descendants; a view with this id but another type
      // throws ClassCastException here instead of taking the missing-id path.
      TextView checkData = (TextView) rootView.findViewById(id);
      if (checkData == null) {
        break missingId;
      }

      id = R.id.check_doctor_linear;
      ConstraintLayout checkDoctorLinear = (ConstraintLayout) rootView.findViewById(id);
      if (checkDoctorLinear == null) {
        break missingId;
      }

      id = R.id.check_doctor_text;
      TextView checkDoctorText = (TextView) rootView.findViewById(id);
      if (checkDoctorText == null) {
        break missingId;
      }

      id = R.id.check_doctor_value;
      TextView checkDoctorValue = (TextView) rootView.findViewById(id);
      if (checkDoctorValue == null) {
        break missingId;
      }

      id = R.id.check_end_date;
      TextView checkEndDate = (TextView) rootView.findViewById(id);
      if (checkEndDate == null) {
        break missingId;
      }

      id = R.id.check_img;
      LinearLayout checkImg = (LinearLayout) rootView.findViewById(id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.check_num;
      TextView checkNum = (TextView) rootView.findViewById(id);
      if (checkNum == null) {
        break missingId;
      }

      id = R.id.check_status;
      TextView checkStatus = (TextView) rootView.findViewById(id);
      if (checkStatus == null) {
        break missingId;
      }

      id = R.id.check_time;
      TextView checkTime = (TextView) rootView.findViewById(id);
      if (checkTime == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      QMUIAlphaConstraintLayout clVip = (QMUIAlphaConstraintLayout) rootView.findViewById(id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.gestational_week;
      TextView gestationalWeek = (TextView) rootView.findViewById(id);
      if (gestationalWeek == null) {
        break missingId;
      }

      // This id, like rightImg below, uses the name exactly as written in the layout, so renaming
      // it there changes the R.id constant used here.
      id = R.id.gestationalWeekTip;
      TextView gestationalWeekTip = (TextView) rootView.findViewById(id);
      if (gestationalWeekTip == null) {
        break missingId;
      }

      id = R.id.message_notice;
      ImageView messageNotice = (ImageView) rootView.findViewById(id);
      if (messageNotice == null) {
        break missingId;
      }

      id = R.id.message_notice_relative;
      RelativeLayout messageNoticeRelative = (RelativeLayout) rootView.findViewById(id);
      if (messageNoticeRelative == null) {
        break missingId;
      }

      id = R.id.notice_txt;
      TextView noticeTxt = (TextView) rootView.findViewById(id);
      if (noticeTxt == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = (ImageView) rootView.findViewById(id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = (TextView) rootView.findViewById(id);
      if (tvVipTitle == null) {
        break missingId;
      }

      return new HomeVipCheckItemBinding((ConstraintLayout) rootView, checkData,
          checkDoctorLinear, checkDoctorText, checkDoctorValue, checkEndDate, checkImg, checkNum,
          checkStatus, checkTime, clVip, gestationalWeek, gestationalWeekTip, messageNotice,
          messageNoticeRelative, noticeTxt, rightImg, tvVipTitle);
    }
    // getResources().getResourceName turns the numeric id into its full resource name, so the
    // message names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
