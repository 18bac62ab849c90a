/*
 * Wraps R.layout.error_view: a LinearLayout root with an ImageView and two TextViews, loadingBtn
 * and loadingMessage. inflate creates the views, and bind checks loading_btn, loading_img and
 * loading_message in that order. It returns the binding when all exist and otherwise throws a
 * NullPointerException carrying the first missing resource name.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, not Button, so only TextView members are available on it.
   */
  @NonNull
  public final TextView loadingBtn;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final TextView loadingMessage;

  private ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingBtn,
      @NonNull ImageView loadingImg, @NonNull TextView loadingMessage) {
    this.rootView = rootView;
    this.loadingBtn = loadingBtn;
    this.loadingImg = loadingImg;
    this.loadingMessage = loadingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; with attachToParent true it is then added via
    // parent.addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a miss of loading_img reports loading_img rather than
    // loading_btn.
    missingId: {
      id = R.id.loading_btn;
      TextView loadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadingBtn == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type raises ClassCastException here,
      // after all three lookups.
      return new ErrorViewBinding((LinearLayout) rootView, loadingBtn, loadingImg, loadingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
