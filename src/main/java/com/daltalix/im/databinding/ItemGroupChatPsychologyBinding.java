/*
 * Exposes the ivTodo, mShadowLayout and tvName children of the item_group_chat_psychology layout
 * as final fields next to its FrameLayout root. Instances are built only through bind, reached
 * directly or from either inflate method. bind checks the three IDs one by one and throws a
 * NullPointerException that names the first ID with no matching view.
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

public final class ItemGroupChatPsychologyBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which narrows the View return type of ViewBinding to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTodo;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final TextView tvName;

  private ItemGroupChatPsychologyBinding(@NonNull FrameLayout rootView,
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
  public static ItemGroupChatPsychologyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatPsychologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here; adding the view to it is
    // done below.
    View root = inflater.inflate(R.layout.item_group_chat_psychology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatPsychologyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: each null result breaks out with id still set to the
    // ID just searched.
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

      return new ItemGroupChatPsychologyBinding((FrameLayout) rootView, ivTodo, mShadowLayout,
          tvName);
    }
    // getResourceName turns that ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
