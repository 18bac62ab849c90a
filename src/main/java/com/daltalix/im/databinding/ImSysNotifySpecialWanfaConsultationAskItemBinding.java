/*
 * Inflates or binds the consultation-ask item layout, and keeps typed references to eight of its
 * child views next to the root ConstraintLayout. Both inflate overloads end in bind. bind looks up
 * each child id in a fixed order and either builds the binding or throws with the first id it
 * could not find. The fields are final and set once by the private constructor, so a built binding
 * never holds a missing view.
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

public final class ImSysNotifySpecialWanfaConsultationAskItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it received to ConstraintLayout only after all eight
   * lookups succeed, so a root of another type passes the lookups and then fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvIndicatorAnchor;

  @NonNull
  public final TextView tvRights;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vIndicator;

  /**
   * Private and reached only from bind, which has already rejected every null view.
   */
  private ImSysNotifySpecialWanfaConsultationAskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBadge, @NonNull LinearLayout llBtn, @NonNull TextView tvBtn1,
      @NonNull TextView tvBtn2, @NonNull TextView tvIndicatorAnchor, @NonNull TextView tvRights,
      @NonNull TextView tvTitle, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.llBtn = llBtn;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvIndicatorAnchor = tvIndicatorAnchor;
    this.tvRights = tvRights;
    this.tvTitle = tvTitle;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSysNotifySpecialWanfaConsultationAskItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSysNotifySpecialWanfaConsultationAskItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be resolved, while attachment is
    // decided separately below; attachToParent true needs a non-null parent because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.im_sys_notify_special_wanfa_consultation_ask_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSysNotifySpecialWanfaConsultationAskItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the earliest:
      // if ll_btn and tv_title are both missing, id holds R.id.ll_btn at the break.
      id = R.id.iv_badge;
      // findChildViewById searches through the root's children, so an id carried by the root
      // itself is not matched, and a root that is not a ViewGroup fails here with iv_badge
      // reported missing.
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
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

      id = R.id.tv_indicator_anchor;
      TextView tvIndicatorAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorAnchor == null) {
        break missingId;
      }

      id = R.id.tv_rights;
      TextView tvRights = ViewBindings.findChildViewById(rootView, id);
      if (tvRights == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      return new ImSysNotifySpecialWanfaConsultationAskItemBinding((ConstraintLayout) rootView,
          ivBadge, llBtn, tvBtn1, tvBtn2, tvIndicatorAnchor, tvRights, tvTitle, vIndicator);
    }
    // getResourceName gives the package:id/name form, so the message names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
