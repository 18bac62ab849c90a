/*
 * Wraps an inflated item_check_item_report_result_layout: a RelativeLayout root with an ImageView
 * child and an ExpandTextView child. inflate builds the tree and passes it to bind, which finds
 * both children or throws, naming the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.expand.ExpandTextView;
import com.daltalix.fhrinstruments.R;

/**
 * View binding for the {@code item_check_item_report_result_layout} layout.
 */
public final class ItemCheckItemReportResultLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView reportResult;

  @NonNull
  public final ExpandTextView tvTitle;

  private ItemCheckItemReportResultLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView reportResult, @NonNull ExpandTextView tvTitle) {
    this.rootView = rootView;
    this.reportResult = reportResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckItemReportResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckItemReportResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent, if any, only shapes layout parameters; addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_check_item_report_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckItemReportResultLayoutBinding bind(@NonNull View rootView) {
    // On the first absent child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.report_result;
      ImageView reportResult = ViewBindings.findChildViewById(rootView, id);
      if (reportResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // findChildViewById is generic, so assigning its result here casts it: a tv_title view that
      // is not an ExpandTextView throws ClassCastException instead of being treated as missing.
      ExpandTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only when both lookups succeed; rootView must be a RelativeLayout or the cast
      // throws.
      return new ItemCheckItemReportResultLayoutBinding((RelativeLayout) rootView, reportResult,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
