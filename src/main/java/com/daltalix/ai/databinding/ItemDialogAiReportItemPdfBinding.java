/*
 * Wraps the item_dialog_ai_report_item_pdf layout, whose ConstraintLayout root is the only view it
 * exposes. Both inflate overloads lead to bind, and bind can also be called on a root that is
 * already inflated.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.ai.R;

public final class ItemDialogAiReportItemPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDialogAiReportItemPdfBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAiReportItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAiReportItemPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and any parent serves only for layout parameters. Attaching
    // happens in the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_ai_report_item_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAiReportItemPdfBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView. A root that is not a ConstraintLayout
    // raises ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDialogAiReportItemPdfBinding((ConstraintLayout) rootView);
  }
}
