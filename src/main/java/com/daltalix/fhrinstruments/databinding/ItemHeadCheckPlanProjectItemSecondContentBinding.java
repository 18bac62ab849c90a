/*
 * Wraps the item_head_check_plan_project_item_second_content layout and exposes its
 * checkProjectItemView frame as a typed field next to the FrameLayout root. Both inflate overloads
 * end in bind. bind requires that child to exist beneath the root and otherwise throws a
 * NullPointerException naming its resource ID.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ItemHeadCheckPlanProjectItemSecondContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A container frame found by ID beneath the root, so callers can add or replace content inside
   * it without touching the root.
   */
  @NonNull
  public final FrameLayout checkProjectItemView;

  private ItemHeadCheckPlanProjectItemSecondContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout checkProjectItemView) {
    this.rootView = rootView;
    this.checkProjectItemView = checkProjectItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadCheckPlanProjectItemSecondContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadCheckPlanProjectItemSecondContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. attachToParent then decides
    // whether addView runs, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_head_check_plan_project_item_second_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadCheckPlanProjectItemSecondContentBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always reports R.id.checkProjectItemView as the
    // missing ID.
    missingId: {
      id = R.id.checkProjectItemView;
      FrameLayout checkProjectItemView = ViewBindings.findChildViewById(rootView, id);
      if (checkProjectItemView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new ItemHeadCheckPlanProjectItemSecondContentBinding((FrameLayout) rootView,
          checkProjectItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
