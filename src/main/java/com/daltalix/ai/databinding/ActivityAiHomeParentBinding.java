/*
 * Binds the activity_ai_home_parent layout, whose root is a SidePaneLayout holding several typed
 * views and one embedded layout. bind looks up the descendants in order and wraps the view with id
 * contentView in an ActivityAiHomeBinding through that class's bind. It then passes everything to
 * the private constructor. The first missing id ends the search with a NullPointerException naming
 * it.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.daltalix.common.view.SidePaneLayout;

public final class ActivityAiHomeParentBinding implements ViewBinding {
  @NonNull
  private final SidePaneLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageView btnBackIc;

  /**
   * A nested binding object rather than a View, built in bind from the descendant whose id is
   * contentView.
   */
  @NonNull
  public final ActivityAiHomeBinding contentView;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final LinearLayout newChatInPane;

  @NonNull
  public final RecyclerView rvConversationList;

  /**
   * Holds the same SidePaneLayout instance that getRoot returns, since bind assigns the cast root
   * to both.
   */
  @NonNull
  public final SidePaneLayout slidingPaneLayout;

  private ActivityAiHomeParentBinding(@NonNull SidePaneLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull ImageView btnBackIc,
      @NonNull ActivityAiHomeBinding contentView, @NonNull LinearLayout leftView,
      @NonNull LinearLayout newChatInPane, @NonNull RecyclerView rvConversationList,
      @NonNull SidePaneLayout slidingPaneLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackIc = btnBackIc;
    this.contentView = contentView;
    this.leftView = leftView;
    this.newChatInPane = newChatInPane;
    this.rvConversationList = rvConversationList;
    this.slidingPaneLayout = slidingPaneLayout;
  }

  @Override
  @NonNull
  public SidePaneLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHomeParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHomeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the return value is the root; parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_ai_home_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order btnBack, btn_back_ic, contentView, leftView, newChatInPane,
   * rvConversationList; the root itself is used directly as slidingPaneLayout.
   */
  @NonNull
  public static ActivityAiHomeParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back_ic;
      ImageView btnBackIc = ViewBindings.findChildViewById(rootView, id);
      if (btnBackIc == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The nested bind runs before leftView and the later ids are checked, so any exception it
      // throws leaves this method at once and takes precedence over a later missing id.
      ActivityAiHomeBinding bindingContentView = ActivityAiHomeBinding.bind(contentView);

      id = R.id.leftView;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.newChatInPane;
      LinearLayout newChatInPane = ViewBindings.findChildViewById(rootView, id);
      if (newChatInPane == null) {
        break missingId;
      }

      id = R.id.rvConversationList;
      RecyclerView rvConversationList = ViewBindings.findChildViewById(rootView, id);
      if (rvConversationList == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a SidePaneLayout throws
      // ClassCastException here, only after all lookups have passed.
      SidePaneLayout slidingPaneLayout = (SidePaneLayout) rootView;

      return new ActivityAiHomeParentBinding((SidePaneLayout) rootView, btnBack, btnBackIc,
          bindingContentView, leftView, newChatInPane, rvConversationList, slidingPaneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
