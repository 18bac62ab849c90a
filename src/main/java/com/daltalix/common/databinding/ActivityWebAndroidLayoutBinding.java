/*
 * Binds activity_web_android_layout to typed fields; unlike the com.tencent.smtt.sdk layouts, its
 * webView is android.webkit.WebView. Both inflate paths end in bind, which resolves five ids in a
 * fixed order. It stops at the first absent one with a NullPointerException naming it, so no
 * partly filled binding is built.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

/**
 * Views of activity_web_android_layout: a title bar with back and close, the loading bar and the
 * system WebView.
 */
public final class ActivityWebAndroidLayoutBinding implements ViewBinding {
  /**
   * The root view, stored as the ConstraintLayout that bind casts it to; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar myProgressbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Platform android.webkit.WebView: a different type from the webView field of
   * ActivityWeb2LayoutBinding, so code cannot treat both fields as one type.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebAndroidLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ProgressBar myProgressbar,
      @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.myProgressbar = myProgressbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebAndroidLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a parent: nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebAndroidLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so the result is this
    // layout's root, and addView attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_android_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebAndroidLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the single error path below instead of building
    // the binding.
    missingId: {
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

      id = R.id.myProgressbar;
      ProgressBar myProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (myProgressbar == null) {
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

      // Reached only when all five lookups succeeded.
      return new ActivityWebAndroidLayoutBinding((ConstraintLayout) rootView, ivBack, ivClose,
          myProgressbar, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
