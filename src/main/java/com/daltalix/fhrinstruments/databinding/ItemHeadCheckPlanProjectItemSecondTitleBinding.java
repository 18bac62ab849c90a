/*
 * Binds the ivIcon image and tvTitle text of the item_head_check_plan_project_item_second_title
 * layout under a FrameLayout root. The inflate overloads build the layout and delegate to bind.
 * bind checks ivIcon first and then tvTitle, and throws as soon as one is absent.
 */
package com.daltalix.fhrinstruments.databinding;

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

import com.daltalix.fhrinstruments.R;

public final class ItemHeadCheckPlanProjectItemSecondTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemHeadCheckPlanProjectItemSecondTitleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadCheckPlanProjectItemSecondTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadCheckPlanProjectItemSecondTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here while attachment stays separate. It is attached only
    // when attachToParent is true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_head_check_plan_project_item_second_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadCheckPlanProjectItemSecondTitleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order. If both views are missing, the exception names ivIcon,
    // because the first break leaves id set to R.id.ivIcon.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast then requires the layout's root to be a
      // FrameLayout.
      return new ItemHeadCheckPlanProjectItemSecondTitleBinding((FrameLayout) rootView, ivIcon,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
