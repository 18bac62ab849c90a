/*
 * Gives typed access to the fourteen required child views of the activity_exercise_agent layout
 * and to its FrameLayout root. The inflate overloads and the public bind share one path, ending in
 * bind, which fetches the children by id in a fixed order and builds the instance only if every
 * one is found. If any is absent, it throws a NullPointerException naming the first missing id.
 * contentView is never looked up, because it is the root cast to FrameLayout, so rootView and
 * contentView always hold the same object.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.daltalix.ai.widget.AiInputPanel;
import com.daltalix.common.utils.HorizontalRecyclerView;

public final class ActivityExerciseAgentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AiInputPanel aiInputPanel;

  public final ImageView btnScrollBottom;

  public final FrameLayout contentView;

  /**
   * Declared as a plain View, so bind accepts any view class under gradientLine without a
   * ClassCastException.
   */
  public final View gradientLine;

  public final LinearLayout inputArea;

  public final FrameLayout leftMenu;

  public final LinearLayout moreCamera;

  public final LinearLayout moreContentLayout;

  public final LinearLayout moreFile;

  public final LinearLayout morePicture;

  public final HorizontalRecyclerView recyclerViewTools;

  public final RecyclerView rvChat;

  public final SwipeRefreshLayout srlRefresh;

  public final LinearLayout topView;

  public final TextView tvTitle;

  private ActivityExerciseAgentBinding(FrameLayout rootView, AiInputPanel aiInputPanel,
      ImageView btnScrollBottom, FrameLayout contentView, View gradientLine,
      LinearLayout inputArea, FrameLayout leftMenu, LinearLayout moreCamera,
      LinearLayout moreContentLayout, LinearLayout moreFile, LinearLayout morePicture,
      HorizontalRecyclerView recyclerViewTools, RecyclerView rvChat,
      SwipeRefreshLayout srlRefresh, LinearLayout topView, TextView tvTitle) {
    this.rootView = rootView;
    this.aiInputPanel = aiInputPanel;
    this.btnScrollBottom = btnScrollBottom;
    this.contentView = contentView;
    this.gradientLine = gradientLine;
    this.inputArea = inputArea;
    this.leftMenu = leftMenu;
    this.moreCamera = moreCamera;
    this.moreContentLayout = moreContentLayout;
    this.moreFile = moreFile;
    this.morePicture = morePicture;
    this.recyclerViewTools = recyclerViewTools;
    this.rvChat = rvChat;
    this.srlRefresh = srlRefresh;
    this.topView = topView;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityExerciseAgentBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved, and the returned tree is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  public static ActivityExerciseAgentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; parent is passed only so the root gets matching layout params.
    // The addView below does the attach, and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exercise_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityExerciseAgentBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before searching, so when the block is left early, id is the first view
    // that could not be found. For example, if aiInputPanel and btnScrollBottom exist but
    // gradientLine does not, the remaining eleven lookups are skipped, and the error names
    // gradientLine.
    missingId: {
      id = R.id.aiInputPanel;
      // The type comes from the assignment. A view found under aiInputPanel that is not an
      // AiInputPanel throws ClassCastException instead of breaking out.
      AiInputPanel aiInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (aiInputPanel == null) {
        break missingId;
      }

      id = R.id.btnScrollBottom;
      ImageView btnScrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollBottom == null) {
        break missingId;
      }

      // The root itself serves as contentView, with no id lookup. A root of any other class throws
      // ClassCastException here, before any later search.
      FrameLayout contentView = (FrameLayout) rootView;

      id = R.id.gradientLine;
      View gradientLine = ViewBindings.findChildViewById(rootView, id);
      if (gradientLine == null) {
        break missingId;
      }

      id = R.id.inputArea;
      LinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.leftMenu;
      FrameLayout leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.moreCamera;
      LinearLayout moreCamera = ViewBindings.findChildViewById(rootView, id);
      if (moreCamera == null) {
        break missingId;
      }

      id = R.id.moreContentLayout;
      LinearLayout moreContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreContentLayout == null) {
        break missingId;
      }

      id = R.id.moreFile;
      LinearLayout moreFile = ViewBindings.findChildViewById(rootView, id);
      if (moreFile == null) {
        break missingId;
      }

      id = R.id.morePicture;
      LinearLayout morePicture = ViewBindings.findChildViewById(rootView, id);
      if (morePicture == null) {
        break missingId;
      }

      id = R.id.recyclerViewTools;
      // The search is by id within the root's view tree. A match that is not a
      // HorizontalRecyclerView throws ClassCastException rather than returning null.
      HorizontalRecyclerView recyclerViewTools = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTools == null) {
        break missingId;
      }

      // The ids rv_chat and srl_refresh differ in spelling from the fields rvChat and srlRefresh,
      // so a layout change must keep the snake_case ids.
      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. contentView and the rootView argument are
      // both the same cast root.
      return new ActivityExerciseAgentBinding((FrameLayout) rootView, aiInputPanel,
          btnScrollBottom, contentView, gradientLine, inputArea, leftMenu, moreCamera,
          moreContentLayout, moreFile, morePicture, recyclerViewTools, rvChat, srlRefresh, topView,
          tvTitle);
    }
    // getResourceName turns the numeric id left by the failed step into its resource name, for
    // example the name for R.id.srl_refresh when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
