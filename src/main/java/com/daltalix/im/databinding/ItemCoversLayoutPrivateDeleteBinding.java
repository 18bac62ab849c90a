/*
 * Wraps the views of the item_covers_layout_private_delete layout in typed final fields, with a
 * SwipeLayout as the root. Both inflate methods end in bind, which fetches each required child by
 * ID in a fixed order. It either builds the instance or throws a NullPointerException naming the
 * first absent ID. Every field is assigned once in the private constructor, so an instance always
 * mirrors the view tree it was bound to.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.im.R;

public final class ItemCoversLayoutPrivateDeleteBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final QMUIAlphaConstraintLayout itemContent;

  @NonNull
  public final SuperImageView ivPic;

  @NonNull
  public final View line;

  /**
   * Not looked up by ID: bind casts the root view itself, so this field and rootView point to the
   * same SwipeLayout.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNoRead;

  @NonNull
  public final TextView tvTime;

  private ItemCoversLayoutPrivateDeleteBinding(@NonNull SwipeLayout rootView,
      @NonNull QMUIAlphaConstraintLayout itemContent, @NonNull SuperImageView ivPic,
      @NonNull View line, @NonNull SwipeLayout swipeLayout, @NonNull TextView tvDelete,
      @NonNull TextView tvGroupName, @NonNull TextView tvMsg, @NonNull TextView tvNoRead,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.ivPic = ivPic;
    this.line = line;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
    this.tvGroupName = tvGroupName;
    this.tvMsg = tvMsg;
    this.tvNoRead = tvNoRead;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoversLayoutPrivateDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoversLayoutPrivateDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for that container,
    // while attaching is left to the next step. When attachToParent is true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_covers_layout_private_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoversLayoutPrivateDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first missing
    // view, and the views after it are never checked.
    missingId: {
      id = R.id.item_content;
      QMUIAlphaConstraintLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      SuperImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since ViewBindings.findChildViewById looks only
      // below the root. A root of another type fails here with a ClassCastException.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_no_read;
      TextView tvNoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRead == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemCoversLayoutPrivateDeleteBinding((SwipeLayout) rootView, itemContent, ivPic,
          line, swipeLayout, tvDelete, tvGroupName, tvMsg, tvNoRead, tvTime);
    }
    // Turns the numeric ID into its resource name, so if only tv_time is absent the message names
    // that entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
