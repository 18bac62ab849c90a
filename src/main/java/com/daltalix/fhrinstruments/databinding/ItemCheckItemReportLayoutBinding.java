/*
 * Wraps an inflated item_check_item_report_layout, exposing its LinearLayout root and four
 * SuperImageView children. inflate creates the tree and delegates to bind, which looks each child
 * up by id and either builds the binding or throws at the first one that is absent. Fields are
 * final and set only by the private constructor, so the references never change after bind
 * returns.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

/**
 * View binding for the {@code item_check_item_report_layout} layout.
 */
public final class ItemCheckItemReportLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperImageView ivPic1;

  @NonNull
  public final SuperImageView ivPic2;

  @NonNull
  public final SuperImageView ivPic3;

  @NonNull
  public final SuperImageView ivPic4;

  private ItemCheckItemReportLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SuperImageView ivPic1, @NonNull SuperImageView ivPic2,
      @NonNull SuperImageView ivPic3, @NonNull SuperImageView ivPic4) {
    this.rootView = rootView;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.ivPic4 = ivPic4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckItemReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckItemReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToRoot stays false, so the view is
    // added by hand below, where a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_check_item_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckItemReportLayoutBinding bind(@NonNull View rootView) {
    // On the first absent child, id holds that child's id for the error message.
    int id;
    missingId: {
      // The four lookups run from iv_pic1 to iv_pic4; if iv_pic2 and iv_pic4 are both missing,
      // iv_pic2 is the one reported.
      id = R.id.iv_pic1;
      SuperImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.iv_pic2;
      SuperImageView ivPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.iv_pic3;
      SuperImageView ivPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3 == null) {
        break missingId;
      }

      id = R.id.iv_pic4;
      SuperImageView ivPic4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic4 == null) {
        break missingId;
      }

      // Reached only when all four views were found; a rootView that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new ItemCheckItemReportLayoutBinding((LinearLayout) rootView, ivPic1, ivPic2, ivPic3,
          ivPic4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every break above lands here, so the constructor is never reached on failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
