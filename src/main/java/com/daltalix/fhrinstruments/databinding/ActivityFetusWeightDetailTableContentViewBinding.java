/*
 * Binds one table row layout: a TableRow root with five TextView cells, column1 to column5.
 * inflate inflates the row and calls bind. bind looks the cells up from column1 to column5 and
 * builds the binding only when all five exist; the first missing one is named in a
 * NullPointerException. Each inflate call creates a fresh row and a fresh binding, so repeated
 * rows never share views.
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

public final class ActivityFetusWeightDetailTableContentViewBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  /**
   * The cells match the layout ids column1 to column5 one to one, in the order the constructor
   * takes them.
   */
  @NonNull
  public final TextView column1;

  @NonNull
  public final TextView column2;

  @NonNull
  public final TextView column3;

  @NonNull
  public final TextView column4;

  @NonNull
  public final TextView column5;

  private ActivityFetusWeightDetailTableContentViewBinding(@NonNull TableRow rootView,
      @NonNull TextView column1, @NonNull TextView column2, @NonNull TextView column3,
      @NonNull TextView column4, @NonNull TextView column5) {
    this.rootView = rootView;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
    this.column4 = column4;
    this.column5 = column5;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetusWeightDetailTableContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is a TableLayout, it supplies the row's layout params during inflation;
   * attachToParent true then appends the row as its last child.
   */
  @NonNull
  public static ActivityFetusWeightDetailTableContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.activity_fetus_weight_detail_table_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetusWeightDetailTableContentViewBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Cells are checked from column1 upward, so a row missing column2 and column4 reports only
      // column2.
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

      id = R.id.column5;
      TextView column5 = ViewBindings.findChildViewById(rootView, id);
      if (column5 == null) {
        break missingId;
      }

      // The TableRow cast runs only after all five cells are found, so a root of another type with
      // every cell present throws ClassCastException.
      return new ActivityFetusWeightDetailTableContentViewBinding((TableRow) rootView, column1,
          column2, column3, column4, column5);
    }
    // id holds the first missing cell, and getResourceName gives its full name, ending in
    // id/column3 when column3 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
