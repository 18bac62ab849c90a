/*
 * Wraps the dialog_bottom_sheet_source_detail layout: inflate builds the view tree and passes its
 * root to bind, which finds seven required children and stores them, with the root, in final
 * fields. The constructor is private and both inflate overloads end in bind, so a binding exists
 * only when every view was found; otherwise a NullPointerException naming the first absent id is
 * thrown. The class only holds these references and sets no text, content or visibility on any of
 * them.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class DialogBottomSheetSourceDetailBinding implements ViewBinding {
  /**
   * The layout's own root, kept as LinearLayout so getRoot can return that type without a cast at
   * call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOpenOriginal;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ScrollView scrollTextContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * The platform android.webkit.WebView, unlike the com.tencent.smtt.sdk WebView held by the
   * emotion intro binding.
   */
  @NonNull
  public final WebView webView;

  private DialogBottomSheetSourceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOpenOriginal, @NonNull ImageView ivClose,
      @NonNull ScrollView scrollTextContent, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnOpenOriginal = btnOpenOriginal;
    this.ivClose = ivClose;
    this.scrollTextContent = scrollTextContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.webView = webView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and returns the same root that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetSourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetSourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params yet returns the layout's
    // own root rather than parent, which bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_source_detail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetSourceDetailBinding bind(@NonNull View rootView) {
    // Each missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btnOpenOriginal;
      TextView btnOpenOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenOriginal == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scrollTextContent;
      ScrollView scrollTextContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollTextContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new DialogBottomSheetSourceDetailBinding((LinearLayout) rootView, btnOpenOriginal,
          ivClose, scrollTextContent, tvContent, tvTitle, tvType, webView);
    }
    // If tvTitle alone is absent, the first four lookups succeed, id holds R.id.tvTitle, and the
    // message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
