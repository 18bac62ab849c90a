/*
 * Wraps the item_dialog_ai_report_item_image_add layout, whose ShadowLayout root is the only view
 * it exposes. The inflate overloads inflate the layout, optionally attach it, and end in bind.
 * Callers that already hold an inflated root can call bind directly.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.ai.R;
import com.lihang.ShadowLayout;

public final class ItemDialogAiReportItemImageAddBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  private ItemDialogAiReportItemImageAddBinding(@NonNull ShadowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAiReportItemImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAiReportItemImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters. The addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_ai_report_item_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAiReportItemImageAddBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView. A root that is not a ShadowLayout throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDialogAiReportItemImageAddBinding((ShadowLayout) rootView);
  }
}
