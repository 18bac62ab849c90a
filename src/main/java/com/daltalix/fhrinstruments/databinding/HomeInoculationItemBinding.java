/*
 * Maps the home_inoculation_item layout, rooted at a ConstraintLayout, onto public final fields
 * for image, text, spacer, group and barrier views. inflate builds the layout and delegates to
 * bind. bind resolves each child ID in a fixed sequence and aborts with a NullPointerException
 * naming the first missing ID; otherwise it passes the views by position to the private
 * constructor. The content field is the root itself rather than a searched child, so content and
 * getRoot() are the same view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.DrawTextView;
import com.daltalix.fhrinstruments.R;

public final class HomeInoculationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper rather than a drawn view. bind still requires it by ID like
   * any other child, so removing it from the XML makes binding fail.
   */
  @NonNull
  public final Group babyGroup;

  /**
   * Likewise required at bind time, even though a Barrier only positions other views.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final LinearLayout btntoImprove;

  /**
   * Same ConstraintLayout object as rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Group groupFetusGrow;

  @NonNull
  public final Group groupNoPregnant;

  @NonNull
  public final ImageView ivBYlb;

  @NonNull
  public final ImageView ivBYlt;

  @NonNull
  public final ImageView ivBYrb;

  @NonNull
  public final ImageView ivBYrt;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivFetusBg;

  @NonNull
  public final ImageView ivFetusContent;

  @NonNull
  public final ImageView ivHeadBeiyun;

  /**
   * Each of line1 to line3 is a Space that bind demands, so each must keep its ID in the layout.
   */
  @NonNull
  public final Space line1;

  @NonNull
  public final Space line2;

  @NonNull
  public final Space line3;

  @NonNull
  public final LinearLayout llToImprove;

  @NonNull
  public final FrameLayout topbg;

  @NonNull
  public final TextView tvBabyAge;

  @NonNull
  public final TextView tvBabyHead;

  @NonNull
  public final TextView tvBabyHeight;

  /**
   * Typed to the DrawTextView widget. If the XML element becomes a plain TextView, the lookup's
   * assignment cast throws ClassCastException.
   */
  @NonNull
  public final DrawTextView tvBabyRemind;

  @NonNull
  public final DrawTextView tvBabyRemindExp;

  @NonNull
  public final TextView tvBabyWeight;

  @NonNull
  public final TextView tvBeiyuntips;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvChanceOfPregnancy;

  @NonNull
  public final TextView tvCurDateStr;

  @NonNull
  public final TextView tvGuideTips;

  @NonNull
  public final TextView tvImproveTips;

  @NonNull
  public final TextView tvNotPregnant;

  @NonNull
  public final TextView tvNowTime;

  /**
   * Every argument is assigned by position, and many share the types ImageView or TextView. bind's
   * call must list them in exactly this order, because a swap compiles silently and binds the
   * wrong view.
   */
  private HomeInoculationItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group babyGroup,
      @NonNull Barrier barrier1, @NonNull LinearLayout btntoImprove,
      @NonNull ConstraintLayout content, @NonNull Group groupFetusGrow,
      @NonNull Group groupNoPregnant, @NonNull ImageView ivBYlb, @NonNull ImageView ivBYlt,
      @NonNull ImageView ivBYrb, @NonNull ImageView ivBYrt, @NonNull ImageView ivBg,
      @NonNull ImageView ivBg1, @NonNull ImageView ivFetusBg, @NonNull ImageView ivFetusContent,
      @NonNull ImageView ivHeadBeiyun, @NonNull Space line1, @NonNull Space line2,
      @NonNull Space line3, @NonNull LinearLayout llToImprove, @NonNull FrameLayout topbg,
      @NonNull TextView tvBabyAge, @NonNull TextView tvBabyHead, @NonNull TextView tvBabyHeight,
      @NonNull DrawTextView tvBabyRemind, @NonNull DrawTextView tvBabyRemindExp,
      @NonNull TextView tvBabyWeight, @NonNull TextView tvBeiyuntips, @NonNull TextView tvBirthday,
      @NonNull TextView tvChanceOfPregnancy, @NonNull TextView tvCurDateStr,
      @NonNull TextView tvGuideTips, @NonNull TextView tvImproveTips,
      @NonNull TextView tvNotPregnant, @NonNull TextView tvNowTime) {
    this.rootView = rootView;
    this.babyGroup = babyGroup;
    this.barrier1 = barrier1;
    this.btntoImprove = btntoImprove;
    this.content = content;
    this.groupFetusGrow = groupFetusGrow;
    this.groupNoPregnant = groupNoPregnant;
    this.ivBYlb = ivBYlb;
    this.ivBYlt = ivBYlt;
    this.ivBYrb = ivBYrb;
    this.ivBYrt = ivBYrt;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.ivFetusBg = ivFetusBg;
    this.ivFetusContent = ivFetusContent;
    this.ivHeadBeiyun = ivHeadBeiyun;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llToImprove = llToImprove;
    this.topbg = topbg;
    this.tvBabyAge = tvBabyAge;
    this.tvBabyHead = tvBabyHead;
    this.tvBabyHeight = tvBabyHeight;
    this.tvBabyRemind = tvBabyRemind;
    this.tvBabyRemindExp = tvBabyRemindExp;
    this.tvBabyWeight = tvBabyWeight;
    this.tvBeiyuntips = tvBeiyuntips;
    this.tvBirthday = tvBirthday;
    this.tvChanceOfPregnancy = tvChanceOfPregnancy;
    this.tvCurDateStr = tvCurDateStr;
    this.tvGuideTips = tvGuideTips;
    this.tvImproveTips = tvImproveTips;
    this.tvNotPregnant = tvNotPregnant;
    this.tvNowTime = tvNowTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the narrower ConstraintLayout type, so callers need no cast. The returned object is
    // the one also held in content.
    return rootView;
  }

  @NonNull
  public static HomeInoculationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInoculationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params. The
    // later addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_inoculation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInoculationItemBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view, with its ID still in id.
    int id;
    missingId: {
      // Snake-case IDs map to camel-case fields, for example baby_group to babyGroup and iv_bg_1
      // to ivBg1. Mixed-case IDs such as ivBYlb keep their spelling.
      id = R.id.baby_group;
      // Each lookup's result is cast to the variable's declared type, so an element of another
      // class under this ID fails with ClassCastException, not the missing-view message.
      Group babyGroup = ViewBindings.findChildViewById(rootView, id);
      if (babyGroup == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.btntoImprove;
      LinearLayout btntoImprove = ViewBindings.findChildViewById(rootView, id);
      if (btntoImprove == null) {
        break missingId;
      }

      // No lookup: the root itself becomes content. It is cast before the remaining lookups run,
      // so a root that is not a ConstraintLayout throws ClassCastException here even if later IDs
      // are also missing.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // The checks run in field order, so when several IDs are missing only the earliest one in
      // this sequence is reported.
      id = R.id.group_fetus_grow;
      Group groupFetusGrow = ViewBindings.findChildViewById(rootView, id);
      if (groupFetusGrow == null) {
        break missingId;
      }

      id = R.id.group_no_pregnant;
      Group groupNoPregnant = ViewBindings.findChildViewById(rootView, id);
      if (groupNoPregnant == null) {
        break missingId;
      }

      id = R.id.ivBYlb;
      ImageView ivBYlb = ViewBindings.findChildViewById(rootView, id);
      if (ivBYlb == null) {
        break missingId;
      }

      id = R.id.ivBYlt;
      ImageView ivBYlt = ViewBindings.findChildViewById(rootView, id);
      if (ivBYlt == null) {
        break missingId;
      }

      id = R.id.ivBYrb;
      ImageView ivBYrb = ViewBindings.findChildViewById(rootView, id);
      if (ivBYrb == null) {
        break missingId;
      }

      id = R.id.ivBYrt;
      ImageView ivBYrt = ViewBindings.findChildViewById(rootView, id);
      if (ivBYrt == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_1;
      ImageView ivBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.iv_fetus_bg;
      ImageView ivFetusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFetusBg == null) {
        break missingId;
      }

      id = R.id.iv_fetus_content;
      ImageView ivFetusContent = ViewBindings.findChildViewById(rootView, id);
      if (ivFetusContent == null) {
        break missingId;
      }

      id = R.id.ivHeadBeiyun;
      ImageView ivHeadBeiyun = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBeiyun == null) {
        break missingId;
      }

      id = R.id.line1;
      Space line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      Space line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      Space line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.llToImprove;
      LinearLayout llToImprove = ViewBindings.findChildViewById(rootView, id);
      if (llToImprove == null) {
        break missingId;
      }

      id = R.id.topbg;
      FrameLayout topbg = ViewBindings.findChildViewById(rootView, id);
      if (topbg == null) {
        break missingId;
      }

      id = R.id.tv_baby_age;
      TextView tvBabyAge = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyAge == null) {
        break missingId;
      }

      id = R.id.tv_baby_head;
      TextView tvBabyHead = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyHead == null) {
        break missingId;
      }

      id = R.id.tv_baby_height;
      TextView tvBabyHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyHeight == null) {
        break missingId;
      }

      // Looked up with the DrawTextView type, as is tv_baby_remind_exp below.
      id = R.id.tv_baby_remind;
      DrawTextView tvBabyRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyRemind == null) {
        break missingId;
      }

      id = R.id.tv_baby_remind_exp;
      DrawTextView tvBabyRemindExp = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyRemindExp == null) {
        break missingId;
      }

      id = R.id.tv_baby_weight;
      TextView tvBabyWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyWeight == null) {
        break missingId;
      }

      id = R.id.tvBeiyuntips;
      TextView tvBeiyuntips = ViewBindings.findChildViewById(rootView, id);
      if (tvBeiyuntips == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvChanceOfPregnancy;
      TextView tvChanceOfPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (tvChanceOfPregnancy == null) {
        break missingId;
      }

      id = R.id.tvCurDateStr;
      TextView tvCurDateStr = ViewBindings.findChildViewById(rootView, id);
      if (tvCurDateStr == null) {
        break missingId;
      }

      id = R.id.tvGuideTips;
      TextView tvGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTips == null) {
        break missingId;
      }

      id = R.id.tvImproveTips;
      TextView tvImproveTips = ViewBindings.findChildViewById(rootView, id);
      if (tvImproveTips == null) {
        break missingId;
      }

      id = R.id.tv_not_pregnant;
      TextView tvNotPregnant = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPregnant == null) {
        break missingId;
      }

      id = R.id.tv_now_time;
      TextView tvNowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTime == null) {
        break missingId;
      }

      // Every variable is non-null here, matching the @NonNull fields. rootView is cast again for
      // the root parameter, yielding the same object already passed as content.
      return new HomeInoculationItemBinding((ConstraintLayout) rootView, babyGroup, barrier1,
          btntoImprove, content, groupFetusGrow, groupNoPregnant, ivBYlb, ivBYlt, ivBYrb, ivBYrt,
          ivBg, ivBg1, ivFetusBg, ivFetusContent, ivHeadBeiyun, line1, line2, line3, llToImprove,
          topbg, tvBabyAge, tvBabyHead, tvBabyHeight, tvBabyRemind, tvBabyRemindExp, tvBabyWeight,
          tvBeiyuntips, tvBirthday, tvChanceOfPregnancy, tvCurDateStr, tvGuideTips, tvImproveTips,
          tvNotPregnant, tvNowTime);
    }
    // id holds the first failing ID. For example, if tv_birthday is absent but every earlier ID is
    // present, the message ends in id/tv_birthday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
