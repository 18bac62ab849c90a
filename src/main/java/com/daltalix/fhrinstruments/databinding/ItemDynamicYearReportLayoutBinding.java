/*
 * Binds the views of the item_dynamic_year_report_layout layout to final fields: a FrameLayout
 * root holding a SuperImageView, a title TextView, a RecyclerView and a RelativeLayout. Both
 * inflate overloads funnel into bind, and bind also accepts a view tree inflated some other way.
 * The four children are looked up in field order. The first one that is absent stops binding with
 * a NullPointerException naming its resource, so a partly filled holder is never returned.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ItemDynamicYearReportLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperImageView cardImg;

  @NonNull
  public final TextView cardTitle;

  /**
   * No adapter or layout manager is set here, so this nested list shows nothing until the code
   * using the holder supplies them.
   */
  @NonNull
  public final RecyclerView imgRecyclerView;

  @NonNull
  public final RelativeLayout llCard;

  private ItemDynamicYearReportLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SuperImageView cardImg, @NonNull TextView cardTitle,
      @NonNull RecyclerView imgRecyclerView, @NonNull RelativeLayout llCard) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.cardTitle = cardTitle;
    this.imgRecyclerView = imgRecyclerView;
    this.llCard = llCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicYearReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so default
    // layout params apply when the root is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicYearReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_year_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicYearReportLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup. A break skips the constructor and
    // falls through to the throw, with id still set to the ID that failed.
    missingId: {
      id = R.id.cardImg;
      SuperImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.imgRecyclerView;
      RecyclerView imgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerView == null) {
        break missingId;
      }

      id = R.id.llCard;
      RelativeLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A layout whose root is not a
      // FrameLayout therefore fails here with a ClassCastException instead of the missing-ID
      // error.
      return new ItemDynamicYearReportLayoutBinding((FrameLayout) rootView, cardImg, cardTitle,
          imgRecyclerView, llCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
