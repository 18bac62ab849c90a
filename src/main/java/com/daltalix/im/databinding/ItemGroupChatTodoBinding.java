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

public final class ItemGroupChatTodoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final FrameLayout flTodo;

  @NonNull
  public final ImageView ivTodo;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final ImageView todoClose;

  @NonNull
  public final TextView tvName;

  private ItemGroupChatTodoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTodo,
      @NonNull ImageView ivTodo, @NonNull ShadowLayout mShadowLayout,
      @NonNull ImageView todoClose, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flTodo = flTodo;
    this.ivTodo = ivTodo;
    this.mShadowLayout = mShadowLayout;
    this.todoClose = todoClose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChatTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is inflated with false and added afterwards, attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_group_chat_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatTodoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly, as ViewBindings.findChildViewById searches only below the
      // root. A root that is not a FrameLayout throws ClassCastException here, before any ID is
      // checked.
      FrameLayout flTodo = (FrameLayout) rootView;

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

      id = R.id.todoClose;
      ImageView todoClose = ViewBindings.findChildViewById(rootView, id);
      if (todoClose == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGroupChatTodoBinding((FrameLayout) rootView, flTodo, ivTodo, mShadowLayout,
          todoClose, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
