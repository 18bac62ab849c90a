/*
 * Holds typed references to the nine named views of the dialog_home_vip_rights_pop_layout layout,
 * under its ConstraintLayout root. inflate builds that layout and passes the root to bind. bind
 * finds each child by id in a fixed order and stops at the first one not found. Only when all nine
 * are present does it build the binding through the private constructor, so every final field is
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogHomeVipRightsPopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animateIv1;

  /**
   * Typed as a FrameLayout rather than a button widget, so only container and generic View methods
   * are available without a cast.
   */
  @NonNull
  public final FrameLayout btnGO;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivbg;

  @NonNull
  public final TextView tv1;

  /**
   * An ImageView despite its prefix. It is looked up under the layout id tv_cancel, not tvCancel.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvGO;

  @NonNull
  public final TextView tvVipLevel;

  /**
   * The constructor is private, so bind is the only source of instances, and bind passes no null
   * arguments.
   */
  private DialogHomeVipRightsPopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animateIv1, @NonNull FrameLayout btnGO, @NonNull ImageView ivGo,
      @NonNull ImageView ivImg, @NonNull ImageView ivbg, @NonNull TextView tv1,
      @NonNull ImageView tvCancel, @NonNull TextView tvGO, @NonNull TextView tvVipLevel) {
    this.rootView = rootView;
    this.animateIv1 = animateIv1;
    this.btnGO = btnGO;
    this.ivGo = ivGo;
    this.ivImg = ivImg;
    this.ivbg = ivbg;
    this.tv1 = tv1;
    this.tvCancel = tvCancel;
    this.tvGO = tvGO;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeVipRightsPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeVipRightsPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, the root is not attached by the inflater. addView below does
    // that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_vip_rights_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeVipRightsPopLayoutBinding bind(@NonNull View rootView) {
    // id is rewritten before every lookup, so after a break it holds the failing id. Example: if
    // tvGO and tvVipLevel were both absent, the checks stop at tvGO and the message names only
    // tvGO.
    int id;
    missingId: {
      id = R.id.animateIv1;
      ImageView animateIv1 = ViewBindings.findChildViewById(rootView, id);
      if (animateIv1 == null) {
        break missingId;
      }

      id = R.id.btnGO;
      FrameLayout btnGO = ViewBindings.findChildViewById(rootView, id);
      if (btnGO == null) {
        break missingId;
      }

      id = R.id.ivGo;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivbg;
      ImageView ivbg = ViewBindings.findChildViewById(rootView, id);
      if (ivbg == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvGO;
      TextView tvGO = ViewBindings.findChildViewById(rootView, id);
      if (tvGO == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a ConstraintLayout. Otherwise
      // a ClassCastException is thrown here instead of the missing-view error.
      return new DialogHomeVipRightsPopLayoutBinding((ConstraintLayout) rootView, animateIv1, btnGO,
          ivGo, ivImg, ivbg, tv1, tvCancel, tvGO, tvVipLevel);
    }
    // getResourceName returns the package:type/entry form, e.g.
    // "com.daltalix.fhrinstruments:id/tvGO", which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
