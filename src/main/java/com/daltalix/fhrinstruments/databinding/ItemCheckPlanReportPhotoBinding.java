/*
 * Binds the item_check_plan_report_photo layout, whose only view is a ShapeableImageView root, so
 * no child lookups are needed. bind casts the given view and stores it twice, once as the root and
 * once as iv.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.daltalix.fhrinstruments.R;

public final class ItemCheckPlanReportPhotoBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView iv;

  private ItemCheckPlanReportPhotoBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckPlanReportPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckPlanReportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_plan_report_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckPlanReportPhotoBinding bind(@NonNull View rootView) {
    // With no children to look up, the only explicit check is for a null argument, which is
    // reported by its parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // iv and the root are the same view. A view that is not a ShapeableImageView throws
    // ClassCastException here.
    ShapeableImageView iv = (ShapeableImageView) rootView;

    return new ItemCheckPlanReportPhotoBinding((ShapeableImageView) rootView, iv);
  }
}
