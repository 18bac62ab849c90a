/*
 * Wraps the views of the item_fetal_monitor_info_gathering_dialog layout: a ConstraintLayout root
 * with a LinearLayout title container, a RecyclerView and two TextViews. Callers inflate it
 * through either overload, or hand an existing root to bind. bind checks each of the four IDs in
 * order and returns the holder only when all four resolve. Otherwise it throws, naming the ID that
 * failed. Fields are final and set once, so a holder refers to one view tree for its whole
 * lifetime.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * 补充信息
 */
public final class ItemFetalMonitorInfoGatheringDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The list inside this item gets no adapter here, so its contents depend entirely on the code
   * that uses the holder.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXing;

  private ItemFetalMonitorInfoGatheringDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rv, @NonNull TextView tvTitle,
      @NonNull TextView tvXing) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.tvXing = tvXing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFetalMonitorInfoGatheringDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFetalMonitorInfoGatheringDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while passing false yields the item root, which bind needs, and
    // still lets the parent shape its layout params.
    View root = inflater.inflate(R.layout.item_fetal_monitor_info_gathering_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFetalMonitorInfoGatheringDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order ll_title, rv, tv_title, tv_xing. If rv is missing, for example, the
    // exception names rv and the two TextViews are skipped.
    missingId: {
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_xing;
      TextView tvXing = ViewBindings.findChildViewById(rootView, id);
      if (tvXing == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null. The root is cast here, so a layout with a
      // different root type fails with a ClassCastException.
      return new ItemFetalMonitorInfoGatheringDialogBinding((ConstraintLayout) rootView, llTitle, rv,
          tvTitle, tvXing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
