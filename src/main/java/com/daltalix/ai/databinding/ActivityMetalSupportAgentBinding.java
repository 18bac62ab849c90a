/*
 * Gives typed, ready-to-use references to the views of the activity_metal_support_agent layout, so
 * callers can reach them without doing their own id lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each required child by id and hands all of them to the
 * private constructor, and it can also be called directly on a tree that was inflated elsewhere.
 * The root must be a FrameLayout, and it fills both rootView and contentView. If a required child
 * is absent, bind stops at the first one in its lookup order and throws, so a partly filled
 * binding is never returned.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.daltalix.ai.widget.AiInputPanel;
import com.daltalix.common.utils.HorizontalRecyclerView;
import com.daltalix.common.widget.SuperImageView;

public final class ActivityMetalSupportAgentBinding implements ViewBinding {
  /**
   * This is the same FrameLayout object as contentView, because bind passes the root in both
   * constructor slots.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and is set once, so a binding keeps pointing at the views of the
   * tree it was built from; a newly inflated tree needs a new bind call.
   */
  @NonNull
  public final ConstraintLayout HeaderBackground;

  @NonNull
  public final AiInputPanel aiInputPanel;

  @NonNull
  public final ImageView btnScrollBottom;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final View gradientLine;

  @NonNull
  public final Space guideLine;

  @NonNull
  public final SuperImageView headBg;

  @NonNull
  public final LinearLayout inputArea;

  @NonNull
  public final FrameLayout leftMenu;

  @NonNull
  public final LinearLayout moreCamera;

  @NonNull
  public final LinearLayout moreContentLayout;

  @NonNull
  public final LinearLayout moreFile;

  @NonNull
  public final LinearLayout morePicture;

  @NonNull
  public final TextView order;

  @NonNull
  public final HorizontalRecyclerView recyclerViewTools;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which calls it only after every
   * view has been found. Several arguments share a type, so a swapped argument in the call from
   * bind would still compile.
   */
  private ActivityMetalSupportAgentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout HeaderBackground, @NonNull AiInputPanel aiInputPanel,
      @NonNull ImageView btnScrollBottom, @NonNull FrameLayout contentView,
      @NonNull View gradientLine, @NonNull Space guideLine, @NonNull SuperImageView headBg,
      @NonNull LinearLayout inputArea, @NonNull FrameLayout leftMenu,
      @NonNull LinearLayout moreCamera, @NonNull LinearLayout moreContentLayout,
      @NonNull LinearLayout moreFile, @NonNull LinearLayout morePicture, @NonNull TextView order,
      @NonNull HorizontalRecyclerView recyclerViewTools, @NonNull RecyclerView rvChat,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull LinearLayout toolsLayout,
      @NonNull LinearLayout topView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.HeaderBackground = HeaderBackground;
    this.aiInputPanel = aiInputPanel;
    this.btnScrollBottom = btnScrollBottom;
    this.contentView = contentView;
    this.gradientLine = gradientLine;
    this.guideLine = guideLine;
    this.headBg = headBg;
    this.inputArea = inputArea;
    this.leftMenu = leftMenu;
    this.moreCamera = moreCamera;
    this.moreContentLayout = moreContentLayout;
    this.moreFile = moreFile;
    this.morePicture = morePicture;
    this.order = order;
    this.recyclerViewTools = recyclerViewTools;
    this.rvChat = rvChat;
    this.srlRefresh = srlRefresh;
    this.toolsLayout = toolsLayout;
    this.topView = topView;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the outermost view of the inflated tree, which is the same object that contentView
   * holds.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the tree detached, so no container supplies layout params
   * for the root.
   */
  @NonNull
  public static ActivityMetalSupportAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMetalSupportAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the returned view is the inflated
    // root and not the parent; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_metal_support_agent, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout. Views are looked up in a fixed order, so when
   * several are missing, the exception names the earliest one in that order.
   */
  @NonNull
  public static ActivityMetalSupportAgentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this labeled block, skipping the constructor call and
    // reaching the exception code with id still set to the failing lookup. For example, if head_bg
    // is missing, the lookups before it succeed, id is left at R.id.head_bg, and the message names
    // that resource.
    missingId: {
      id = R.id.HeaderBackground;
      ConstraintLayout HeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (HeaderBackground == null) {
        break missingId;
      }

      id = R.id.aiInputPanel;
      AiInputPanel aiInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (aiInputPanel == null) {
        break missingId;
      }

      id = R.id.btnScrollBottom;
      ImageView btnScrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollBottom == null) {
        break missingId;
      }

      // The root is used as contentView instead of being looked up, because findChildViewById
      // searches only the root's children and their descendants and never matches the root itself.
      // If the root is not a FrameLayout, this cast throws ClassCastException.
      FrameLayout contentView = (FrameLayout) rootView;

      id = R.id.gradientLine;
      View gradientLine = ViewBindings.findChildViewById(rootView, id);
      if (gradientLine == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Space guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.head_bg;
      SuperImageView headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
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

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.recyclerViewTools;
      HorizontalRecyclerView recyclerViewTools = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTools == null) {
        break missingId;
      }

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

      id = R.id.toolsLayout;
      LinearLayout toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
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

      // This line is reached only when every lookup returned a view, so each field of the new
      // binding is non-null, as its annotation states.
      return new ActivityMetalSupportAgentBinding((FrameLayout) rootView, HeaderBackground,
          aiInputPanel, btnScrollBottom, contentView, gradientLine, guideLine, headBg, inputArea,
          leftMenu, moreCamera, moreContentLayout, moreFile, morePicture, order, recyclerViewTools,
          rvChat, srlRefresh, toolsLayout, topView, tvTitle);
    }
    // getResourceName turns the numeric id of the failed lookup into its full package:type/entry
    // name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
