/*
 * Binds the check plan screen, exposing a top ConstraintLayout section, an indicator image, a
 * RecyclerView, a SuperImageView and two text views. inflate produces the view tree from the
 * layout resource and passes its root to bind. bind must find every ID beneath the root before it
 * constructs the binding. An absent view ends binding with an exception that names it, so a
 * returned instance has no null fields.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ActivityCheckPlanLayoutBinding implements ViewBinding {
  /**
   * The outer layout. clTop is a separate ConstraintLayout found inside it, not this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivTopIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView tvPregnantWeeks;

  @NonNull
  public final TextView tvText;

  private ActivityCheckPlanLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivTopIndicator,
      @NonNull RecyclerView recyclerView, @NonNull SuperImageView superImg,
      @NonNull TextView tvPregnantWeeks, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivTopIndicator = ivTopIndicator;
    this.recyclerView = recyclerView;
    this.superImg = superImg;
    this.tvPregnantWeeks = tvPregnantWeeks;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent only shapes the root's layout params. The
    // root is added to parent afterwards only when attachToParent is true, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_check_plan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run cl_top, iv_top_indicator, recycler_view, superImg, tv_pregnant_weeks, then tvText.
   * The R.id names match the XML IDs exactly, so renaming an ID in the layout breaks the matching
   * reference here.
   */
  @NonNull
  public static ActivityCheckPlanLayoutBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_top_indicator;
      ImageView ivTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tv_pregnant_weeks;
      TextView tvPregnantWeeks = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnantWeeks == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Only reached when all six children were found. The cast requires the root element to be a
      // ConstraintLayout.
      return new ActivityCheckPlanLayoutBinding((ConstraintLayout) rootView, clTop, ivTopIndicator,
          recyclerView, superImg, tvPregnantWeeks, tvText);
    }
    // Builds a message such as Missing required view with ID:
    // com.daltalix.fhrinstruments:id/superImg when superImg was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
