/*
 * Binds the dialog_select_bo_value_ruler layout, which holds a DecimalScaleRulerView with a
 * Button, an ImageView, three TextViews, a LinearLayout and a plain View. inflate builds the tree
 * and hands the root to bind. bind resolves eight children by id in declaration order and returns
 * a binding only when all are found. Otherwise it throws NullPointerException with the resource
 * name of the first id that did not resolve.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.DecimalScaleRulerView;
import com.daltalix.fhrinstruments.R;

public final class DialogSelectBoValueRulerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imaClose;

  /**
   * DecimalScaleRulerView comes from com.daltalix.common.widget. A view of another class under
   * R.id.rulerWeight throws ClassCastException on lookup, not a missing-view error.
   */
  @NonNull
  public final DecimalScaleRulerView rulerWeight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeightName;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Must be a LinearLayout under R.id.weightLiear, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout weightLiear;

  /**
   * Typed as plain View, so any view class under R.id.weightView binds.
   */
  @NonNull
  public final View weightView;

  private DialogSelectBoValueRulerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ImageView imaClose,
      @NonNull DecimalScaleRulerView rulerWeight, @NonNull TextView tvTitle,
      @NonNull TextView tvWeightName, @NonNull TextView tvWeightUnit,
      @NonNull LinearLayout weightLiear, @NonNull View weightView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imaClose = imaClose;
    this.rulerWeight = rulerWeight;
    this.tvTitle = tvTitle;
    this.tvWeightName = tvWeightName;
    this.tvWeightUnit = tvWeightUnit;
    this.weightLiear = weightLiear;
    this.weightView = weightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBoValueRulerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBoValueRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag check below does, and it requires parent to be
    // non-null when true.
    View root = inflater.inflate(R.layout.dialog_select_bo_value_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBoValueRulerBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that failed to resolve.
    int id;
    // Example: if btn_save and imaClose exist but rulerWeight does not, the block exits with id =
    // R.id.rulerWeight, and the five later lookups are skipped.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imaClose;
      ImageView imaClose = ViewBindings.findChildViewById(rootView, id);
      if (imaClose == null) {
        break missingId;
      }

      id = R.id.rulerWeight;
      DecimalScaleRulerView rulerWeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerWeight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightName;
      TextView tvWeightName = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightName == null) {
        break missingId;
      }

      id = R.id.tvWeightUnit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.weightLiear;
      LinearLayout weightLiear = ViewBindings.findChildViewById(rootView, id);
      if (weightLiear == null) {
        break missingId;
      }

      id = R.id.weightView;
      View weightView = ViewBindings.findChildViewById(rootView, id);
      if (weightView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogSelectBoValueRulerBinding((ConstraintLayout) rootView, btnSave, imaClose,
          rulerWeight, tvTitle, tvWeightName, tvWeightUnit, weightLiear, weightView);
    }
    // Only a break reaches here, so id still names the view that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
