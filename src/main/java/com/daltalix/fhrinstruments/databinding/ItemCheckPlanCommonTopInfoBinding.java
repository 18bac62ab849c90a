/*
 * Wraps an inflated item_check_plan_common_top_info, exposing its ConstraintLayout root, two
 * ImageViews and three TextViews. inflate creates the tree and delegates to bind, which resolves
 * the five children by id in field order. The private constructor runs only after all five are
 * found, so every public field is non-null and fixed for the life of the binding.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * View binding for the {@code item_check_plan_common_top_info} layout.
 */
public final class ItemCheckPlanCommonTopInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckComplete;

  @NonNull
  public final ImageView ivCheckTimeEdit;

  @NonNull
  public final TextView tvCheckComplete;

  @NonNull
  public final TextView tvCheckTimeTitle;

  @NonNull
  public final TextView tvCheckTimeValue;

  private ItemCheckPlanCommonTopInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckComplete, @NonNull ImageView ivCheckTimeEdit,
      @NonNull TextView tvCheckComplete, @NonNull TextView tvCheckTimeTitle,
      @NonNull TextView tvCheckTimeValue) {
    this.rootView = rootView;
    this.ivCheckComplete = ivCheckComplete;
    this.ivCheckTimeEdit = ivCheckTimeEdit;
    this.tvCheckComplete = tvCheckComplete;
    this.tvCheckTimeTitle = tvCheckTimeTitle;
    this.tvCheckTimeValue = tvCheckTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckPlanCommonTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container provides layout parameters for the root while inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckPlanCommonTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent is used only for layout parameters; the attach
    // step below throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_check_plan_common_top_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckPlanCommonTopInfoBinding bind(@NonNull View rootView) {
    // On the first absent child, id holds that child's id for the error message.
    int id;
    missingId: {
      // The five lookups run in order; if tv_check_complete and tv_check_time_value are both
      // absent, the error names tv_check_complete.
      id = R.id.iv_check_complete;
      ImageView ivCheckComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckComplete == null) {
        break missingId;
      }

      id = R.id.iv_check_time_edit;
      ImageView ivCheckTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckTimeEdit == null) {
        break missingId;
      }

      id = R.id.tv_check_complete;
      // The result is cast on assignment, so a view with this id that is not a TextView throws
      // ClassCastException instead of counting as missing.
      TextView tvCheckComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckComplete == null) {
        break missingId;
      }

      id = R.id.tv_check_time_title;
      TextView tvCheckTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_check_time_value;
      TextView tvCheckTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTimeValue == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout fails this cast.
      return new ItemCheckPlanCommonTopInfoBinding((ConstraintLayout) rootView, ivCheckComplete,
          ivCheckTimeEdit, tvCheckComplete, tvCheckTimeTitle, tvCheckTimeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
