/*
 * Gives typed access to the item_fetal_evaluation_layout views: a ConstraintLayout root holding a
 * TagFlowLayout and a title TextView. inflate turns the layout resource into views and hands the
 * root to bind. bind resolves both children by ID and constructs the holder only when both exist.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemFetalEvaluationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a tag container from the flowlayout library, and no tag adapter is attached to it in
   * this class.
   */
  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so each instance comes from bind, which checks that every argument
   * was found in the same view tree.
   */
  private ItemFetalEvaluationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout flow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flow = flow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFetalEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFetalEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fetal_evaluation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFetalEvaluationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If flow is missing, id is still R.id.flow when the block is left. getResourceName then turns
    // that integer into its package:type/name form for the message, and tvTitle is never searched
    // for.
    missingId: {
      id = R.id.flow;
      TagFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFetalEvaluationLayoutBinding((ConstraintLayout) rootView, flow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
