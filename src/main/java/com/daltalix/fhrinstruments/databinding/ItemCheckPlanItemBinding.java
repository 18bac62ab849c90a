/*
 * Wraps the item_check_plan_item layout, exposing seven child views plus the ConstraintLayout
 * root. These are the ids ItemCheckPlanInfoItemBinding requires, without gestationalWeekTip. The
 * inflate overloads build the tree and delegate to bind. bind checks every child in a fixed order
 * and throws for the first one missing.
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

public final class ItemCheckPlanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like viewLine, so only the absence of this id can fail its lookup.
   */
  @NonNull
  public final View bottom;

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

  private ItemCheckPlanItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull ConstraintLayout inspectorInfo, @NonNull TextView inspectorInfoSummary,
      @NonNull TextView inspectorInfoTitle, @NonNull ConstraintLayout inspectorTitle,
      @NonNull TextView title, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottom = bottom;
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
  public static ItemCheckPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so inflate returns the
    // layout root.
    View root = inflater.inflate(R.layout.item_check_plan_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckPlanItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      // If bottom is found and inspectorInfo is not, id is R.id.inspectorInfo at the break, so
      // that name appears in the exception.
      id = R.id.inspectorInfo;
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
      // A child with this id that is not a ConstraintLayout fails with ClassCastException on
      // assignment, before the null check.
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

      // The argument order must match the constructor, since neighbouring TextView and
      // ConstraintLayout parameters would accept each other's values.
      return new ItemCheckPlanItemBinding((ConstraintLayout) rootView, bottom, inspectorInfo,
          inspectorInfoSummary, inspectorInfoTitle, inspectorTitle, title, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
