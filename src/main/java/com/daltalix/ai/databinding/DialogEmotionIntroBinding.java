/*
 * Binds the dialog_emotion_intro layout, a FrameLayout root holding a loading group, a close icon,
 * a message label and a WebView from the com.tencent.smtt.sdk package rather than android.webkit.
 * inflate creates the tree and hands its root to bind, which looks up the five children in a fixed
 * order and builds the binding only when every one is found.
 */
package com.daltalix.ai.databinding;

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

import com.daltalix.ai.R;
import com.tencent.smtt.sdk.WebView;

public final class DialogEmotionIntroBinding implements ViewBinding {
  /**
   * Typed as FrameLayout; bind casts the given root to it, so a differently rooted view fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvMsg;

  /**
   * Callers get the com.tencent.smtt.sdk WebView API through this field, not android.webkit's.
   */
  @NonNull
  public final WebView webView;

  private DialogEmotionIntroBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull ImageView ivClose,
      @NonNull ImageView ivLoading, @NonNull TextView tvMsg, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.tvMsg = tvMsg;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmotionIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmotionIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_emotion_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmotionIntroBinding bind(@NonNull View rootView) {
    // Each missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Ids mix styles: cl_loading, iv_loading and tv_msg map to camelCase fields, while ivClose
      // and webView keep their id names.
      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogEmotionIntroBinding((FrameLayout) rootView, clLoading, ivClose, ivLoading,
          tvMsg, webView);
    }
    // With only tv_msg missing, three lookups pass, id holds R.id.tv_msg, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
