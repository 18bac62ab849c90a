/*
 * Inflates or binds the doctor-reply message item and keeps final references to fifteen child
 * views: avatar, badge and voice icon images, four LinearLayout containers, a voice progress seek
 * bar and seven TextViews. bind checks the fifteen ids one at a time in field order. The first
 * absent id ends the checks and is reported in a NullPointerException. On success, bind passes all
 * fifteen views to the private constructor, with the root cast to ConstraintLayout, which getRoot
 * later returns.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ImWanfaDoctorReplyMessageItemBinding implements ViewBinding {
  /**
   * Set from the view handed to bind; it is cast to ConstraintLayout only after all fifteen
   * lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivVoiceIcon;

  @NonNull
  public final LinearLayout layoutDoctor;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llDoctorName;

  /**
   * An AppCompatSeekBar field, so the view under seek_voice_progress must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar seekVoiceProgress;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvDoctorDepartment;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvDoctorTitle;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvVoiceTime;

  /**
   * Parameter order matches the field order and the lookup order in bind, which is the only
   * caller.
   */
  private ImWanfaDoctorReplyMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBadge, @NonNull ImageView ivVoiceIcon,
      @NonNull LinearLayout layoutDoctor, @NonNull LinearLayout layoutVoice,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llDoctorName,
      @NonNull AppCompatSeekBar seekVoiceProgress, @NonNull TextView tvBtnLeft,
      @NonNull TextView tvBtnRight, @NonNull TextView tvDoctorDepartment,
      @NonNull TextView tvDoctorName, @NonNull TextView tvDoctorTitle,
      @NonNull TextView tvReplyContent, @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBadge = ivBadge;
    this.ivVoiceIcon = ivVoiceIcon;
    this.layoutDoctor = layoutDoctor;
    this.layoutVoice = layoutVoice;
    this.llBtn = llBtn;
    this.llDoctorName = llDoctorName;
    this.seekVoiceProgress = seekVoiceProgress;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvDoctorDepartment = tvDoctorDepartment;
    this.tvDoctorName = tvDoctorName;
    this.tvDoctorTitle = tvDoctorTitle;
    this.tvReplyContent = tvReplyContent;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImWanfaDoctorReplyMessageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is not added to any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImWanfaDoctorReplyMessageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below rather than by the inflater, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.im_wanfa_doctor_reply_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImWanfaDoctorReplyMessageItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // With ll_btn and tv_voice_time both missing, the five lookups before ll_btn pass, the block
      // breaks with id set to R.id.ll_btn, and the message names ll_btn only.
      id = R.id.iv_avatar;
      // A root that is not a ViewGroup yields null from findChildViewById here, so that case is
      // reported as iv_avatar missing.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_voice_icon;
      ImageView ivVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceIcon == null) {
        break missingId;
      }

      id = R.id.layout_doctor;
      LinearLayout layoutDoctor = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoctor == null) {
        break missingId;
      }

      id = R.id.layout_voice;
      LinearLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_doctor_name;
      LinearLayout llDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorName == null) {
        break missingId;
      }

      id = R.id.seek_voice_progress;
      AppCompatSeekBar seekVoiceProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekVoiceProgress == null) {
        break missingId;
      }

      id = R.id.tv_btn_left;
      TextView tvBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tv_btn_right;
      TextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_doctor_department;
      TextView tvDoctorDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorDepartment == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_doctor_title;
      TextView tvDoctorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorTitle == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_voice_time;
      // Passing this check means all fifteen views were found; nothing after it can break the
      // block.
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      // Normal return path; the missing-view code below runs only after a break.
      return new ImWanfaDoctorReplyMessageItemBinding((ConstraintLayout) rootView, ivAvatar, ivBadge,
          ivVoiceIcon, layoutDoctor, layoutVoice, llBtn, llDoctorName, seekVoiceProgress, tvBtnLeft,
          tvBtnRight, tvDoctorDepartment, tvDoctorName, tvDoctorTitle, tvReplyContent, tvVoiceTime);
    }
    // id keeps the value of the failing lookup, so getResourceName gives the package:id/name of
    // that view, ending in id/ll_btn in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
