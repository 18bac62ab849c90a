/*
 * Inflates or wraps the chat room layout and holds typed references to its views, including a
 * nested EmptyLayoutBinding for the included empty-state layout. Both inflate overloads end in
 * bind, which is the only place instances are built. bind looks up each required view by ID
 * beneath the root and keeps going only while every lookup succeeds. At the first missing view it
 * throws a NullPointerException that names that view's resource, so a binding that exists always
 * has every field set.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.databinding.EmptyLayoutBinding;
import com.daltalix.im.R;
import com.daltalix.im.widget.EmojiPanel;
import com.daltalix.im.widget.IMInputMorePanel;
import com.daltalix.im.widget.InputPanel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentChatRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clLayout;

  @NonNull
  public final EmojiPanel emojiPanel;

  @NonNull
  public final FrameLayout flPanelLayout;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final Guideline guidelineUserListTop;

  /**
   * Holds a nested binding rather than a View, so the included layout's root is reached through
   * includeEmpty.getRoot().
   */
  @NonNull
  public final EmptyLayoutBinding includeEmpty;

  @NonNull
  public final InputPanel inputPanel;

  @NonNull
  public final ImageView ivUserListClose;

  @NonNull
  public final IMInputMorePanel morePanel;

  /**
   * A LinearLayout from the layout itself, unrelated to the ViewGroup parent argument of inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final SmartRefreshLayout rcRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlUserList;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final TextView targetingMentions;

  @NonNull
  public final TextView tvEndService;

  @NonNull
  public final TextView tvUserListTitle;

  @NonNull
  public final View viewUserListBg;

  @NonNull
  public final TextView workNotice;

  private FragmentChatRoomLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clLayout, @NonNull EmojiPanel emojiPanel,
      @NonNull FrameLayout flPanelLayout, @NonNull FrameLayout flRefresh,
      @NonNull Guideline guidelineUserListTop, @NonNull EmptyLayoutBinding includeEmpty,
      @NonNull InputPanel inputPanel, @NonNull ImageView ivUserListClose,
      @NonNull IMInputMorePanel morePanel, @NonNull LinearLayout parent,
      @NonNull SmartRefreshLayout rcRefresh, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlUserList, @NonNull RecyclerView rvUserList,
      @NonNull TextView targetingMentions, @NonNull TextView tvEndService,
      @NonNull TextView tvUserListTitle, @NonNull View viewUserListBg,
      @NonNull TextView workNotice) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.emojiPanel = emojiPanel;
    this.flPanelLayout = flPanelLayout;
    this.flRefresh = flRefresh;
    this.guidelineUserListTop = guidelineUserListTop;
    this.includeEmpty = includeEmpty;
    this.inputPanel = inputPanel;
    this.ivUserListClose = ivUserListClose;
    this.morePanel = morePanel;
    this.parent = parent;
    this.rcRefresh = rcRefresh;
    this.recyclerView = recyclerView;
    this.rlUserList = rlUserList;
    this.rvUserList = rvUserList;
    this.targetingMentions = targetingMentions;
    this.tvEndService = tvEndService;
    this.tvUserListTitle = tvUserListTitle;
    this.viewUserListBg = viewUserListBg;
    this.workNotice = workNotice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root, which bind needs; passing
    // true would return parent instead. parent is still used to resolve the root's layout params.
    View root = inflater.inflate(R.layout.fragment_chat_room_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomLayoutBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any break leaves the block and falls through to the throw below; only finishing every lookup
    // reaches the return inside.
    missingId: {
      id = R.id.cl_layout;
      CoordinatorLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.emoji_panel;
      EmojiPanel emojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.flPanelLayout;
      FrameLayout flPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (flPanelLayout == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.guideline_user_list_top;
      Guideline guidelineUserListTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineUserListTop == null) {
        break missingId;
      }

      id = R.id.include_empty;
      // Found as a plain View because it is the root of an included layout, then handed to that
      // layout's own binding.
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Any required view missing inside the included layout makes EmptyLayoutBinding.bind fail,
      // not this method.
      EmptyLayoutBinding binding_includeEmpty = EmptyLayoutBinding.bind(includeEmpty);

      id = R.id.input_panel;
      InputPanel inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }

      id = R.id.iv_user_list_close;
      ImageView ivUserListClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUserListClose == null) {
        break missingId;
      }

      id = R.id.more_panel;
      IMInputMorePanel morePanel = ViewBindings.findChildViewById(rootView, id);
      if (morePanel == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.rc_refresh;
      SmartRefreshLayout rcRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rcRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_user_list;
      RelativeLayout rlUserList = ViewBindings.findChildViewById(rootView, id);
      if (rlUserList == null) {
        break missingId;
      }

      id = R.id.rv_user_list;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.targetingMentions;
      TextView targetingMentions = ViewBindings.findChildViewById(rootView, id);
      if (targetingMentions == null) {
        break missingId;
      }

      id = R.id.tv_end_service;
      TextView tvEndService = ViewBindings.findChildViewById(rootView, id);
      if (tvEndService == null) {
        break missingId;
      }

      id = R.id.tv_user_list_title;
      TextView tvUserListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserListTitle == null) {
        break missingId;
      }

      id = R.id.view_user_list_bg;
      View viewUserListBg = ViewBindings.findChildViewById(rootView, id);
      if (viewUserListBg == null) {
        break missingId;
      }

      id = R.id.work_notice;
      TextView workNotice = ViewBindings.findChildViewById(rootView, id);
      if (workNotice == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so binding a view of any other type throws
      // ClassCastException.
      return new FragmentChatRoomLayoutBinding((CoordinatorLayout) rootView, clLayout, emojiPanel,
          flPanelLayout, flRefresh, guidelineUserListTop, binding_includeEmpty, inputPanel,
          ivUserListClose, morePanel, parent, rcRefresh, recyclerView, rlUserList, rvUserList,
          targetingMentions, tvEndService, tvUserListTitle, viewUserListBg, workNotice);
    }
    // Example: if emoji_panel is absent, id still equals R.id.emoji_panel here. The message then
    // ends with that ID's full name in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
