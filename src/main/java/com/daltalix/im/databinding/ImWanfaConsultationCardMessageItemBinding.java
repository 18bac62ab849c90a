/*
 * Inflates or binds the consultation card message item and holds final references to twelve child
 * views, among them a nested ConstraintLayout for the button area, a LinearLayout for the
 * waiting-reply row and a LottieAnimationView. bind resolves the twelve ids in a fixed order and
 * returns a binding only when all of them exist; otherwise it throws with the resource name of the
 * first one missing. The inflate overloads add only inflation and optional attachment before
 * delegating to bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.daltalix.im.R;

public final class ImWanfaConsultationCardMessageItemBinding implements ViewBinding {
  /**
   * Distinct from layoutBtn even though both are ConstraintLayouts: this one is the view bind
   * received, not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutWaitingReply;

  @NonNull
  public final TextView tvBtnText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIndicatorAnchor;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaitingText;

  @NonNull
  public final View vIndicator;

  /**
   * Its class comes from the Lottie library, so the view found under view_waiting_dots is checked
   * against LottieAnimationView when bind assigns it.
   */
  @NonNull
  public final LottieAnimationView viewWaitingDots;

  /**
   * Private; bind is its only caller and passes twelve non-null views in the same order as the
   * fields.
   */
  private ImWanfaConsultationCardMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtnArrow, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout layoutBtn, @NonNull LinearLayout layoutWaitingReply,
      @NonNull TextView tvBtnText, @NonNull TextView tvContent,
      @NonNull TextView tvIndicatorAnchor, @NonNull TextView tvRemark, @NonNull TextView tvTitle,
      @NonNull TextView tvWaitingText, @NonNull View vIndicator,
      @NonNull LottieAnimationView viewWaitingDots) {
    this.rootView = rootView;
    this.ivBtnArrow = ivBtnArrow;
    this.ivIcon = ivIcon;
    this.layoutBtn = layoutBtn;
    this.layoutWaitingReply = layoutWaitingReply;
    this.tvBtnText = tvBtnText;
    this.tvContent = tvContent;
    this.tvIndicatorAnchor = tvIndicatorAnchor;
    this.tvRemark = tvRemark;
    this.tvTitle = tvTitle;
    this.tvWaitingText = tvWaitingText;
    this.vIndicator = vIndicator;
    this.viewWaitingDots = viewWaitingDots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImWanfaConsultationCardMessageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImWanfaConsultationCardMessageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; adding the root to it
    // is left to the attachToParent check, which needs a non-null parent.
    View root = inflater.inflate(R.layout.im_wanfa_consultation_card_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImWanfaConsultationCardMessageItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Order decides which id is reported: with iv_icon and tv_remark both missing, iv_btn_arrow
      // passes, the block breaks at iv_icon, and tv_remark is never checked.
      id = R.id.iv_btn_arrow;
      ImageView ivBtnArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      // Matched by id, not by position, so this nested ConstraintLayout is whichever descendant
      // carries layout_btn; a view of another class under that id throws ClassCastException at
      // this assignment.
      ConstraintLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_waiting_reply;
      LinearLayout layoutWaitingReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitingReply == null) {
        break missingId;
      }

      id = R.id.tv_btn_text;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_indicator_anchor;
      TextView tvIndicatorAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorAnchor == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_waiting_text;
      TextView tvWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingText == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      id = R.id.view_waiting_dots;
      // Last of the twelve checks; getting past it means every field is set and the constructor
      // call below is reached.
      LottieAnimationView viewWaitingDots = ViewBindings.findChildViewById(rootView, id);
      if (viewWaitingDots == null) {
        break missingId;
      }

      // The root cast happens here, after the lookups, so a root that is not a ConstraintLayout
      // but contains all twelve ids ends in ClassCastException, not the missing-view message.
      return new ImWanfaConsultationCardMessageItemBinding((ConstraintLayout) rootView, ivBtnArrow,
          ivIcon, layoutBtn, layoutWaitingReply, tvBtnText, tvContent, tvIndicatorAnchor, tvRemark,
          tvTitle, tvWaitingText, vIndicator, viewWaitingDots);
    }
    // id still holds whichever lookup broke the block, and getResourceName turns it into
    // package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
