/*
 * Binds an order message item: a root ConstraintLayout with ten required children, among them a
 * constraint Group, two Space views, four text views, an image view and two plain background
 * views. The inflate overloads create the tree and call bind. bind looks up all ten ids in a fixed
 * order and throws on the first missing one, so a returned binding never holds a null. The Group
 * and Space fields are exposed like the others, and setting groupService's visibility applies it
 * to the views that Group references.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.im.R;

public final class ItemOrderMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper, not a drawn view; setting its visibility changes that of every view
   * it lists.
   */
  @NonNull
  public final Group groupService;

  @NonNull
  public final SuperImageView ivPic;

  /**
   * Space views take up layout room without drawing anything.
   */
  @NonNull
  public final Space line1;

  @NonNull
  public final Space line2;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBgService;

  private ItemOrderMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupService, @NonNull SuperImageView ivPic, @NonNull Space line1,
      @NonNull Space line2, @NonNull TextView tvContext, @NonNull TextView tvServiceName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewBg,
      @NonNull View viewBgService) {
    this.rootView = rootView;
    this.groupService = groupService;
    this.ivPic = ivPic;
    this.line1 = line1;
    this.line2 = line2;
    this.tvContext = tvContext;
    this.tvServiceName = tvServiceName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewBgService = viewBgService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies the root's layout params; the root is attached only by the
    // addView below.
    View root = inflater.inflate(R.layout.item_order_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMessageLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Lookups run from group_service through view_bg_service. For example, if tv_time and view_bg
    // are both absent, the exception names tv_time, since it is checked first.
    missingId: {
      id = R.id.group_service;
      Group groupService = ViewBindings.findChildViewById(rootView, id);
      if (groupService == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      SuperImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.line1;
      Space line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      Space line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_bg_service;
      View viewBgService = ViewBindings.findChildViewById(rootView, id);
      if (viewBgService == null) {
        break missingId;
      }

      // All ten views are non-null here; the cast throws ClassCastException when the root is not a
      // ConstraintLayout.
      return new ItemOrderMessageLayoutBinding((ConstraintLayout) rootView, groupService, ivPic,
          line1, line2, tvContext, tvServiceName, tvTime, tvTitle, viewBg, viewBgService);
    }
    // The failing id is turned into a readable resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
