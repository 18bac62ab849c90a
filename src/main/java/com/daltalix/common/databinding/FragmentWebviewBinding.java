/*
 * Collects the views of R.layout.fragment_webview: a ConstraintLayout root holding twelve bound
 * views, among them a progress bar, an EmptyStateView, a confirm button and a
 * com.tencent.smtt.sdk.WebView. inflate builds the hierarchy, and bind resolves all twelve
 * children by id in the order the fields are declared. The binding is created only when every one
 * exists; otherwise bind throws a NullPointerException naming the first missing id. Every field is
 * public and final, so callers reach the views directly and the references never change after
 * bind.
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
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.tencent.smtt.sdk.WebView;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaButton btnConfirm;

  /**
   * A ConstraintLayout found by id clTitle, separate from the root ConstraintLayout returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed TextView, not ImageView, so only TextView members are available on it.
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
   * A plain View; bind does not require any narrower type for view_title_bg.
   */
  @NonNull
  public final View viewTitleBg;

  /**
   * The WebView class from com.tencent.smtt.sdk, not android.webkit.WebView, so its methods and
   * settings come from that SDK.
   */
  @NonNull
  public final WebView webView;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaButton btnConfirm, @NonNull ConstraintLayout clTitle,
      @NonNull EmptyStateView emptyStateView, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull TextView ivShare, @NonNull LinearLayout llRightImg,
      @NonNull ProgressBar myProgressbar, @NonNull ImageView rightImg, @NonNull TextView tvTitle,
      @NonNull View viewTitleBg, @NonNull WebView webView) {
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
    this.viewTitleBg = viewTitleBg;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation instantiates every view in the layout, including EmptyStateView, QMUIAlphaButton
    // and the SDK WebView, so a failure constructing any of them surfaces here before bind runs.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      // Done manually because inflate used attachToRoot false; a null parent with attachToParent
      // true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups end at the first miss: if both iv_close and webView were absent, the exception would
    // name iv_close, since it is checked earlier and id is not reassigned after the break.
    missingId: {
      id = R.id.btn_confirm;
      QMUIAlphaButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, btnConfirm, clTitle,
          emptyStateView, ivBack, ivClose, ivShare, llRightImg, myProgressbar, rightImg, tvTitle,
          viewTitleBg, webView);
    }
    // Converts the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
