/*
 * Wraps the item_check_plan_info_item layout, exposing eight child views plus the root. These are
 * the same ids that ItemCheckPlanItemBinding requires, with gestationalWeekTip added. inflate
 * creates the tree and passes it to bind. bind resolves the children one after another in a fixed
 * order and constructs the binding only when all are found; otherwise it throws for the first
 * missing id.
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

import com.daltalix.fhrinstruments.R;

public final class ItemCheckPlanInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like viewLine, so any widget with this id is accepted.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final TextView gestationalWeekTip;

  @NonNull
  public final ConstraintLayout inspectorInfo;

  @NonNull
  public final TextView inspectorInfoSummary;

  @NonNull
  public final TextView inspectorInfoTitle;

  @NonNull
  public final ConstraintLayout inspectorTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewLine;

  private ItemCheckPlanInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull TextView gestationalWeekTip, @NonNull ConstraintLayout inspectorInfo,
      @NonNull TextView inspectorInfoSummary, @NonNull TextView inspectorInfoTitle,
      @NonNull ConstraintLayout inspectorTitle, @NonNull TextView title, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.gestationalWeekTip = gestationalWeekTip;
    this.inspectorInfo = inspectorInfo;
    this.inspectorInfoSummary = inspectorInfoSummary;
    this.inspectorInfoTitle = inspectorInfoTitle;
    this.inspectorTitle = inspectorTitle;
    this.title = title;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckPlanInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckPlanInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent only supplies
    // layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_check_plan_info_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckPlanInfoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // Each lookup overwrites id before its null check, so whatever id is current at a break is
      // the one reported.
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      // For example, if bottom exists but gestationalWeekTip does not, the break leaves id as
      // R.id.gestationalWeekTip and the message names it.
      id = R.id.gestationalWeekTip;
      TextView gestationalWeekTip = rootView.findViewById(id);
      if (gestationalWeekTip == null) {
        break missingId;
      }

      id = R.id.inspectorInfo;
      // The generic findViewById result is cast to the declared type, so a child with this id but
      // a different class throws ClassCastException rather than reaching the null check.
      ConstraintLayout inspectorInfo = rootView.findViewById(id);
      if (inspectorInfo == null) {
        break missingId;
      }

      id = R.id.inspectorInfoSummary;
      TextView inspectorInfoSummary = rootView.findViewById(id);
      if (inspectorInfoSummary == null) {
        break missingId;
      }

      id = R.id.inspectorInfoTitle;
      TextView inspectorInfoTitle = rootView.findViewById(id);
      if (inspectorInfoTitle == null) {
        break missingId;
      }

      id = R.id.inspectorTitle;
      ConstraintLayout inspectorTitle = rootView.findViewById(id);
      if (inspectorTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; several share the types TextView
      // or ConstraintLayout, so a swap would still compile but bind the wrong fields.
      return new ItemCheckPlanInfoItemBinding((ConstraintLayout) rootView, bottom,
          gestationalWeekTip, inspectorInfo, inspectorInfoSummary, inspectorInfoTitle,
          inspectorTitle, title, viewLine);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
