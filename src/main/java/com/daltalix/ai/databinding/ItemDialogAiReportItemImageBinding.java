/*
 * Holds typed references to five child views of the item_dialog_ai_report_item_image layout, which
 * has a FrameLayout root. The inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the root to bind. bind looks up every child by id and builds the binding only when all
 * five are present. A missing child stops construction with a NullPointerException naming that id,
 * so an instance never holds a null view.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.daltalix.common.widget.SuperImageView;

public final class ItemDialogAiReportItemImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final SuperImageView ivReport;

  @NonNull
  public final SuperImageView ivReportCover;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ProgressBar uploadLoadingProgress;

  private ItemDialogAiReportItemImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull SuperImageView ivReport,
      @NonNull SuperImageView ivReportCover, @NonNull LinearLayout llError,
      @NonNull ProgressBar uploadLoadingProgress) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivReport = ivReport;
    this.ivReportCover = ivReportCover;
    this.llError = llError;
    this.uploadLoadingProgress = uploadLoadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAiReportItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAiReportItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size layout parameters and attachToRoot stays false. The
    // addView below does the attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_dialog_ai_report_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAiReportItemImageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Checks run in the order btnClose, ivReport, ivReportCover, ll_error, uploadLoadingProgress.
    // If ivReport and ll_error are both absent, only ivReport is reported, because the block exits
    // at the first null while id still holds that value.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivReport;
      SuperImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ivReportCover;
      SuperImageView ivReportCover = ViewBindings.findChildViewById(rootView, id);
      if (ivReportCover == null) {
        break missingId;
      }

      // The lookup uses the id ll_error, which the layout must declare. The field name llError
      // plays no part in finding the view.
      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.uploadLoadingProgress;
      ProgressBar uploadLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadLoadingProgress == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a FrameLayout therefore fails
      // with ClassCastException, and only after all five children were found.
      return new ItemDialogAiReportItemImageBinding((FrameLayout) rootView, btnClose, ivReport,
          ivReportCover, llError, uploadLoadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
