/*
 * Binds the item_check_plan_report_images layout, whose LinearLayout root holds a RecyclerView and
 * a title TextView. inflate creates the view unattached and then calls bind. bind looks up the two
 * children by id and throws a NullPointerException naming the first one missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ItemCheckPlanReportImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvItemTitle;

  private ItemCheckPlanReportImagesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rv, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rv = rv;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckPlanReportImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckPlanReportImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated LinearLayout rather than parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.item_check_plan_report_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckPlanReportImagesBinding bind(@NonNull View rootView) {
    // llContainer is the root itself rather than a child, so it is taken by casting before any
    // lookup. A root that is not a LinearLayout throws ClassCastException here, before any id is
    // checked. As a result, llContainer and getRoot() are the same object.
    LinearLayout llContainer = (LinearLayout) rootView;

    int id;
    // rv is checked before tv_item_title. id is set before each lookup, so a break reports the
    // first missing one.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new ItemCheckPlanReportImagesBinding((LinearLayout) rootView, llContainer, rv,
          tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
