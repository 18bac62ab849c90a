/*
 * Wraps an inflated item_check_plan_common_top_info2, exposing its LinearLayout root, one
 * ImageView and two TextViews. Callers get an instance from inflate, which creates the tree and
 * calls bind, or from bind directly on an existing view. bind succeeds only when all three
 * children are present, so the public fields are never null.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * View binding for the {@code item_check_plan_common_top_info2} layout.
 */
public final class ItemCheckPlanCommonTopInfo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckWarm;

  @NonNull
  public final TextView tvCheckTimeTitle;

  @NonNull
  public final TextView tvCheckTimeValue;

  private ItemCheckPlanCommonTopInfo2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckWarm, @NonNull TextView tvCheckTimeTitle,
      @NonNull TextView tvCheckTimeValue) {
    this.rootView = rootView;
    this.ivCheckWarm = ivCheckWarm;
    this.tvCheckTimeTitle = tvCheckTimeTitle;
    this.tvCheckTimeValue = tvCheckTimeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckPlanCommonTopInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckPlanCommonTopInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false and attaching is done by hand, so the parent only lends layout
    // parameters; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_check_plan_common_top_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckPlanCommonTopInfo2Binding bind(@NonNull View rootView) {
    // On the first absent child, id holds that child's id for the error message.
    int id;
    missingId: {
      // The lookup order decides which id a failure names: if every child is absent, the message
      // names iv_check_warm.
      id = R.id.iv_check_warm;
      ImageView ivCheckWarm = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckWarm == null) {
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

      // The root cast throws ClassCastException if rootView is any view type other than
      // LinearLayout.
      return new ItemCheckPlanCommonTopInfo2Binding((LinearLayout) rootView, ivCheckWarm,
          tvCheckTimeTitle, tvCheckTimeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Each break above skips straight to here, so no partly filled binding is ever built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
