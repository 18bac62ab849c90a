/*
 * Binds one row layout, activity_vaccin_plan_detail_table_content_view, whose root is a TableRow,
 * to its four TextView cells column1 to column4. inflate creates the row and passes it to bind.
 * bind fetches the cells in order and fails on the first absent one with a NullPointerException
 * naming its id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityVaccinPlanDetailTableContentViewBinding implements ViewBinding {
  /**
   * Typed TableRow because bind casts the root. This binding therefore fits only a layout whose
   * top element is a TableRow.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView column1;

  @NonNull
  public final TextView column2;

  @NonNull
  public final TextView column3;

  @NonNull
  public final TextView column4;

  private ActivityVaccinPlanDetailTableContentViewBinding(@NonNull TableRow rootView,
      @NonNull TextView column1, @NonNull TextView column2, @NonNull TextView column3,
      @NonNull TextView column4) {
    this.rootView = rootView;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.column4 = column4;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccinPlanDetailTableContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a parent during inflation. Add getRoot()
    // to its container yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaccinPlanDetailTableContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it
    // without attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_vaccin_plan_detail_table_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccinPlanDetailTableContentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Cells are checked from column1 to column4, so when several are absent the error names the
    // lowest-numbered one.
    missingId: {
      id = R.id.column1;
      TextView column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.column2;
      TextView column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      id = R.id.column3;
      TextView column3 = ViewBindings.findChildViewById(rootView, id);
      if (column3 == null) {
        break missingId;
      }

      id = R.id.column4;
      TextView column4 = ViewBindings.findChildViewById(rootView, id);
      if (column4 == null) {
        break missingId;
      }

      return new ActivityVaccinPlanDetailTableContentViewBinding((TableRow) rootView, column1,
          column2, column3, column4);
    }
    // For example, if column1 and column2 are found but column3 is not, id still holds
    // R.id.column3 when the break fires, and the message ends in id/column3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
