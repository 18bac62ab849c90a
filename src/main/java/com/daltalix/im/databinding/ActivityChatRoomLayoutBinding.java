/*
 * Gives typed access to the views of the activity_chat_room_layout layout, whose root is a
 * ConstraintLayout holding a message list, input, emoji and extra-input panels, and two text
 * views. Beside plain views it holds a nested EmptyLayoutBinding built from an included layout,
 * and a parent field that is the root itself. The inflate overloads inflate the layout and pass it
 * to bind, which resolves each view in a fixed order and builds the instance through the private
 * constructor. A missing ID makes bind throw a NullPointerException naming it.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.databinding.EmptyLayoutBinding;
import com.daltalix.im.R;
import com.daltalix.im.widget.EmojiPanel;
import com.daltalix.im.widget.IMInputMorePanel;
import com.daltalix.im.widget.InputPanel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityChatRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmojiPanel emojiPanel;

  /**
   * Holds a binding for the included layout rather than a view, so the included children are
   * reached through this object.
   */
  @NonNull
  public final EmptyLayoutBinding includeEmpty;

  @NonNull
  public final InputPanel inputPanel;

  @NonNull
  public final LinearLayout llContext;

  @NonNull
  public final IMInputMorePanel morePanel;

  /**
   * Same object as rootView and getRoot; it is taken from the root, not found by ID.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final SmartRefreshLayout rcRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvEndService;

  @NonNull
  public final TextView workNotice;

  /**
   * Private; bind is the only caller and passes only non-null references.
   */
  private ActivityChatRoomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiPanel emojiPanel, @NonNull EmptyLayoutBinding includeEmpty,
      @NonNull InputPanel inputPanel, @NonNull LinearLayout llContext,
      @NonNull IMInputMorePanel morePanel, @NonNull ConstraintLayout parent,
      @NonNull SmartRefreshLayout rcRefresh, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvEndService,
      @NonNull TextView workNotice) {
    this.rootView = rootView;
    this.emojiPanel = emojiPanel;
    this.includeEmpty = includeEmpty;
    this.inputPanel = inputPanel;
    this.llContext = llContext;
    this.morePanel = morePanel;
    this.parent = parent;
    this.rcRefresh = rcRefresh;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.tvEndService = tvEndService;
    this.workNotice = workNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach forced to false yields layout params suited to parent without
    // adding the view; addView below attaches only when attachToParent is true, and a null parent
    // then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // Each lookup sets id first, so after a break it names the view that was missing.
      id = R.id.emoji_panel;
      EmojiPanel emojiPanel = rootView.findViewById(id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.include_empty;
      // The include is first checked as a plain View so a missing include_empty is reported here;
      // EmptyLayoutBinding.bind then wraps it, and anything that call throws propagates directly,
      // bypassing the missing-ID report below.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_includeEmpty = EmptyLayoutBinding.bind(includeEmpty);

      id = R.id.input_panel;
      InputPanel inputPanel = rootView.findViewById(id);
      if (inputPanel == null) {
        break missingId;
      }

      id = R.id.ll_context;
      LinearLayout llContext = rootView.findViewById(id);
      if (llContext == null) {
        break missingId;
      }

      id = R.id.more_panel;
      IMInputMorePanel morePanel = rootView.findViewById(id);
      if (morePanel == null) {
        break missingId;
      }

      // No lookup is needed and id is left unchanged. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown here, before the remaining lookups run.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.rc_refresh;
      SmartRefreshLayout rcRefresh = rootView.findViewById(id);
      if (rcRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_end_service;
      TextView tvEndService = rootView.findViewById(id);
      if (tvEndService == null) {
        break missingId;
      }

      id = R.id.work_notice;
      TextView workNotice = rootView.findViewById(id);
      if (workNotice == null) {
        break missingId;
      }

      // Every lookup succeeded; rootView and parent are passed as the same object.
      return new ActivityChatRoomLayoutBinding((ConstraintLayout) rootView, emojiPanel,
          binding_includeEmpty, inputPanel, llContext, morePanel, parent, rcRefresh, recyclerView,
          relativeLayout, tvEndService, workNotice);
    }
    // The numeric ID becomes its resource name, such as package:id/work_notice, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
