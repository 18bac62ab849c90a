/*
 * Binds the item_head_check_plan_title layout, giving typed access to the contentPD frame, the
 * ivLogoTip image and the tvTitle text under a ConstraintLayout root. inflate creates the view
 * tree and passes it to bind. bind looks the three children up in order and stops with a
 * NullPointerException naming the first one missing. Fields are final and set only by the private
 * constructor, so a binding exists only once all three views were found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ItemHeadCheckPlanTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentPD;

  @NonNull
  public final ImageView ivLogoTip;

  @NonNull
  public final TextView tvTitle;

  private ItemHeadCheckPlanTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentPD, @NonNull ImageView ivLogoTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentPD = contentPD;
    this.ivLogoTip = ivLogoTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadCheckPlanTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadCheckPlanTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only shapes the layout params. The addView below
    // runs only for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_head_check_plan_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadCheckPlanTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies the failing view. For
    // example, a layout lacking ivLogoTip but holding contentPD yields a message ending in
    // id/ivLogoTip.
    missingId: {
      id = R.id.contentPD;
      FrameLayout contentPD = ViewBindings.findChildViewById(rootView, id);
      if (contentPD == null) {
        break missingId;
      }

      id = R.id.ivLogoTip;
      ImageView ivLogoTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws a ClassCastException.
      return new ItemHeadCheckPlanTitleBinding((ConstraintLayout) rootView, contentPD, ivLogoTip,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
