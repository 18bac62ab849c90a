/*
 * Maps the item_group_chat_sport layout, whose root is a FrameLayout, onto three typed view
 * fields. Callers inflate the layout or pass an existing root to bind. bind searches the root's
 * children for ivTodo, mShadowLayout and tvName and stops at the first one not found, reporting it
 * through a NullPointerException. Otherwise it returns a binding that holds all four views.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;
import com.lihang.ShadowLayout;

public final class ItemGroupChatSportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTodo;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final TextView tvName;

  private ItemGroupChatSportBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTodo,
      @NonNull ShadowLayout mShadowLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivTodo = ivTodo;
    this.mShadowLayout = mShadowLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChatSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView and throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_group_chat_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatSportBinding bind(@NonNull View rootView) {
    int id;
    // Example: if mShadowLayout were absent, the block breaks after the second lookup with id
    // holding R.id.mShadowLayout, and tvName is never searched.
    missingId: {
      id = R.id.ivTodo;
      ImageView ivTodo = ViewBindings.findChildViewById(rootView, id);
      if (ivTodo == null) {
        break missingId;
      }

      id = R.id.mShadowLayout;
      ShadowLayout mShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mShadowLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's root is a FrameLayout.
      return new ItemGroupChatSportBinding((FrameLayout) rootView, ivTodo, mShadowLayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
