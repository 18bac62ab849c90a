/*
 * Gives typed access to the three required children of the item_group_chat_consultation layout,
 * whose root is a FrameLayout. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves ivTodo, mShadowLayout and tvName in that order and throws a
 * NullPointerException naming the first one not found.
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

public final class ItemGroupChatConsultationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTodo;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final TextView tvName;

  private ItemGroupChatConsultationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTodo, @NonNull ShadowLayout mShadowLayout, @NonNull TextView tvName) {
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
  public static ItemGroupChatConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root's layout parameters are not resolved for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Attaching happens in the next step only when
    // asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_chat_consultation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatConsultationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it on the view that was missing.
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

      // Casting the root throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemGroupChatConsultationBinding((FrameLayout) rootView, ivTodo, mShadowLayout,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
