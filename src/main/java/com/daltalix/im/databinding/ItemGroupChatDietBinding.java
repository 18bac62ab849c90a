/*
 * Binds the item_group_chat_diet layout, rooted in a FrameLayout, to three typed fields: an
 * ImageView, a ShadowLayout and a TextView. Whichever inflate overload is used, the root ends up
 * in bind, which finds each child by ID. It constructs the binding only when all three are
 * present; otherwise it throws a NullPointerException with the resource name of the first gap.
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

public final class ItemGroupChatDietBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTodo;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final TextView tvName;

  private ItemGroupChatDietBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTodo,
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
  public static ItemGroupChatDietBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards gives one path for both
    // cases. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_group_chat_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatDietBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only one missing ID is ever
      // reported.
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

      return new ItemGroupChatDietBinding((FrameLayout) rootView, ivTodo, mShadowLayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
