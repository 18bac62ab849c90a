/*
 * Wraps the item_check_plan_report layout, a FrameLayout root holding two ImageViews, a nested
 * RecyclerView and three title/content TextView pairs, and exposes each as a final field. Callers
 * reach bind either through one of the inflate overloads or by passing an existing view. bind
 * looks up every child by id and passes them all to the private constructor. Once built, the
 * binding holds only fixed view references and no other state.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ItemCheckPlanReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ImageView ivWomen;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final TextView tvItem1Content;

  @NonNull
  public final TextView tvItem1Title;

  @NonNull
  public final TextView tvItem2Content;

  @NonNull
  public final TextView tvItem2Title;

  @NonNull
  public final TextView tvItem3Content;

  @NonNull
  public final TextView tvItem3Title;

  private ItemCheckPlanReportBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull ImageView ivWomen, @NonNull RecyclerView rv1,
      @NonNull TextView tvItem1Content, @NonNull TextView tvItem1Title,
      @NonNull TextView tvItem2Content, @NonNull TextView tvItem2Title,
      @NonNull TextView tvItem3Content, @NonNull TextView tvItem3Title) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.ivWomen = ivWomen;
    this.rv1 = rv1;
    this.tvItem1Content = tvItem1Content;
    this.tvItem1Title = tvItem1Title;
    this.tvItem2Content = tvItem2Content;
    this.tvItem2Title = tvItem2Title;
    this.tvItem3Content = tvItem3Content;
    this.tvItem3Title = tvItem3Title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemCheckPlanReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckPlanReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here because LayoutInflater would otherwise return parent
    // instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_check_plan_report, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // one-argument overload passes null with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckPlanReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming exactly the
    // missing view. Lookups run in a fixed order and the first failure wins. For example, if both
    // iv_women and rv1 are absent, the message names iv_women.
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.iv_women;
      ImageView ivWomen = ViewBindings.findChildViewById(rootView, id);
      if (ivWomen == null) {
        break missingId;
      }

      id = R.id.rv1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.tv_item1_content;
      TextView tvItem1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Content == null) {
        break missingId;
      }

      id = R.id.tv_item1_title;
      TextView tvItem1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Title == null) {
        break missingId;
      }

      id = R.id.tv_item2_content;
      TextView tvItem2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Content == null) {
        break missingId;
      }

      id = R.id.tv_item2_title;
      TextView tvItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Title == null) {
        break missingId;
      }

      id = R.id.tv_item3_content;
      TextView tvItem3Content = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3Content == null) {
        break missingId;
      }

      id = R.id.tv_item3_title;
      TextView tvItem3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3Title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout root to be a
      // FrameLayout, or it throws ClassCastException.
      return new ItemCheckPlanReportBinding((FrameLayout) rootView, ivIndicator, ivWomen, rv1,
          tvItem1Content, tvItem1Title, tvItem2Content, tvItem2Title, tvItem3Content, tvItem3Title);
    }
    // getResourceName turns the numeric id into a readable resource name for the message, so no
    // partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
