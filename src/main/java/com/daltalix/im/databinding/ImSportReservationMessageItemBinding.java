/*
 * Holds the views of the sport reservation chat item: it inflates
 * im_sport_reservation_message_item and binds thirteen children by id, including three nested
 * containers (group_detail, layout_appeal and layout_reservation_info) as well as the views inside
 * them. Both inflate overloads end in bind, so each path runs the same checks, and bind throws as
 * soon as one required view is absent. Callers reach child views through the public final fields
 * and reach the top view through getRoot.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ImSportReservationMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout groupDetail;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutAppeal;

  /**
   * This field is a ConstraintLayout nested inside the root ConstraintLayout, and it is bound by
   * id the same way as any leaf view.
   */
  @NonNull
  public final ConstraintLayout layoutReservationInfo;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvAppealValue;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvServiceTypeValue;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTimeValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and stores references without checking them, so it relies on bind
   * having rejected every null.
   */
  private ImSportReservationMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout groupDetail, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutAppeal, @NonNull ConstraintLayout layoutReservationInfo,
      @NonNull LinearLayout llBtn, @NonNull TextView tvAppealValue, @NonNull TextView tvBtn1,
      @NonNull TextView tvBtn2, @NonNull TextView tvContent, @NonNull TextView tvServiceTypeValue,
      @NonNull TextView tvTimeLabel, @NonNull TextView tvTimeValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupDetail = groupDetail;
    this.ivIcon = ivIcon;
    this.layoutAppeal = layoutAppeal;
    this.layoutReservationInfo = layoutReservationInfo;
    this.llBtn = llBtn;
    this.tvAppealValue = tvAppealValue;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvContent = tvContent;
    this.tvServiceTypeValue = tvServiceTypeValue;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTimeValue = tvTimeValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSportReservationMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSportReservationMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, and the attach is done below, so the
    // returned root is always the item view itself.
    View root = inflater.inflate(R.layout.im_sport_reservation_message_item, parent, false);
    // When this flag is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSportReservationMessageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order of the fields, and the first null breaks to the throw, so only
    // one missing view is reported at a time.
    missingId: {
      // The search is not limited to direct children: tv_appeal_value is found even though the
      // name suggests it sits inside layout_appeal, because the lookup covers the views below
      // rootView.
      id = R.id.group_detail;
      LinearLayout groupDetail = ViewBindings.findChildViewById(rootView, id);
      if (groupDetail == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_appeal;
      LinearLayout layoutAppeal = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppeal == null) {
        break missingId;
      }

      id = R.id.layout_reservation_info;
      // The lookup has a generic return type, so the declared type ConstraintLayout is where the
      // result gets cast; a different view type under this id would fail with a
      // ClassCastException.
      ConstraintLayout layoutReservationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationInfo == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_appeal_value;
      TextView tvAppealValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealValue == null) {
        break missingId;
      }

      id = R.id.tv_btn1;
      TextView tvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn2;
      TextView tvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_service_type_value;
      TextView tvServiceTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The return is reached only when all thirteen lookups succeed, and the cast needs rootView
      // itself to be a ConstraintLayout.
      return new ImSportReservationMessageItemBinding((ConstraintLayout) rootView, groupDetail,
          ivIcon, layoutAppeal, layoutReservationInfo, llBtn, tvAppealValue, tvBtn1, tvBtn2,
          tvContent, tvServiceTypeValue, tvTimeLabel, tvTimeValue, tvTitle);
    }
    // id still holds the last id that was tried, so a missing tv_time_label gives a message that
    // names package:id/tv_time_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
