/*
 * Binds the activity_share_web_layout screen: a title bar with back, close and share icons, a
 * title text and background view, a progress bar and a com.tencent.smtt WebView. Its root
 * ConstraintLayout is exposed both as the root and as the constraintLayout field. inflate builds
 * the tree and passes its root to bind. bind looks up seven children in a fixed order and throws,
 * naming the ID, at the first one missing. Once built, all references are final and non-null.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityShareWebLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a child; bind assigns it by casting rootView without any
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ProgressBar myProgressbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored as a plain View, so any view type in the layout under view_title_bg is accepted.
   */
  @NonNull
  public final View viewTitleBg;

  /**
   * The com.tencent.smtt.sdk WebView class, so loading and settings calls on this field use that
   * library's API.
   */
  @NonNull
  public final WebView webView;

  private ActivityShareWebLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivShare, @NonNull ProgressBar myProgressbar,
      @NonNull TextView tvTitle, @NonNull View viewTitleBg, @NonNull WebView webView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.myProgressbar = myProgressbar;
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
  public static ActivityShareWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView attaches it only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_share_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareWebLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root here is the step that makes constraintLayout and the root the same
      // object; a root of another type throws ClassCastException before any lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Lookups run in this order, and the first null breaks out with id still set; if both
      // iv_back and webView are missing, only iv_back is reported.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.myProgressbar;
      ProgressBar myProgressbar = (ProgressBar) rootView.findViewById(id);
      if (myProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast follows this lookup, so this check fails only when no view has the ID at all,
      // never because of a type mismatch.
      id = R.id.view_title_bg;
      View viewTitleBg = rootView.findViewById(id);
      if (viewTitleBg == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as constraintLayout.
      return new ActivityShareWebLayoutBinding((ConstraintLayout) rootView, constraintLayout, ivBack,
          ivClose, ivShare, myProgressbar, tvTitle, viewTitleBg, webView);
    }
    // getResourceName converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
