/*
 * Binds the item_dialog_ai_send_imgs_item layout: a ShadowLayout root holding one required
 * SuperImageView. bind finds the image by id and exposes the root itself as the second view. The
 * inflate overloads wrap inflation and optional attachment around bind.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.daltalix.common.widget.SuperImageView;
import com.lihang.ShadowLayout;

public final class ItemDialogAiSendImgsItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final SuperImageView ivImg;

  /**
   * Same object as rootView, so this field and getRoot return the one ShadowLayout.
   */
  @NonNull
  public final ShadowLayout mShadowLayout;

  private ItemDialogAiSendImgsItemBinding(@NonNull ShadowLayout rootView,
      @NonNull SuperImageView ivImg, @NonNull ShadowLayout mShadowLayout) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.mShadowLayout = mShadowLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAiSendImgsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAiSendImgsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only shapes the layout parameters. attachToParent true
    // requires that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.item_dialog_ai_send_imgs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAiSendImgsItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.ivImg;
      SuperImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root needs no lookup, so only ivImg can produce the missing-view error. A root that is
      // not a ShadowLayout throws ClassCastException here instead.
      ShadowLayout mShadowLayout = (ShadowLayout) rootView;

      return new ItemDialogAiSendImgsItemBinding((ShadowLayout) rootView, ivImg, mShadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
