/*
 * Binds the eleven views of activity_web_layout under one ConstraintLayout root. bind resolves
 * them in alphabetical order of id, from btnConfirm to webView. The first absent id ends the
 * lookup with a NullPointerException carrying its resource name, and a successful bind hands out
 * every field non-null. webView is the com.tencent.smtt.sdk class, and emptyStateView is the
 * EmptyStateView widget from com.daltalix.common.widget.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;
import com.daltalix.common.widget.EmptyStateView;
import com.tencent.smtt.sdk.WebView;

/**
 * Views of activity_web_layout: the title bar (back, close, title, right text and image), the
 * loading bar, the X5 WebView, the empty state and the confirm button.
 */
public final class ActivityWebLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * clTitle is a ConstraintLayout nested inside the root and is found by id, unlike the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * A widget from com.daltalix.common.widget; bind requires it like every other view, so a layout
   * variant without it cannot be bound.
   */
  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  /**
   * ivShare is typed TextView; a view of another class under iv_share fails the cast in bind.
   */
  @NonNull
  public final TextView ivShare;

  @NonNull
  public final LinearLayout llRightImg;

  @NonNull
  public final ProgressBar myProgressbar;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView tvTitle;

  /**
   * From com.tencent.smtt.sdk, not android.webkit.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clTitle, @NonNull EmptyStateView emptyStateView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull TextView ivShare,
      @NonNull LinearLayout llRightImg, @NonNull ProgressBar myProgressbar,
      @NonNull ImageView rightImg, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clTitle = clTitle;
    this.emptyStateView = emptyStateView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.llRightImg = llRightImg;
    this.myProgressbar = myProgressbar;
    this.rightImg = rightImg;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout is inflated standalone and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit parent while
    // still returning this layout's root. The addView below attaches it only when asked and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so at the error path it holds exactly the first id not
    // found.
    int id;
    missingId: {
      // If several ids are missing, only the earliest in this order is reported, since the first
      // null breaks out.
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      TextView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_rightImg;
      LinearLayout llRightImg = ViewBindings.findChildViewById(rootView, id);
      if (llRightImg == null) {
        break missingId;
      }

      id = R.id.myProgressbar;
      ProgressBar myProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (myProgressbar == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All eleven views were found; the root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout's root is another type.
      return new ActivityWebLayoutBinding((ConstraintLayout) rootView, btnConfirm, clTitle,
          emptyStateView, ivBack, ivClose, ivShare, llRightImg, myProgressbar, rightImg, tvTitle,
          webView);
    }
    // getResourceName gives the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
