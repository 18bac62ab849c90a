/*
 * Binds the dialog_select_weight_and_height layout: a ConstraintLayout root containing a save
 * Button, an ImageView, a DecimalScaleRulerView, four text views, an inner ConstraintLayout, a
 * LinearLayout and a plain View. Both inflate overloads go through the layout inflater and then
 * call bind, and bind also serves views inflated elsewhere. bind checks the ten ids in declaration
 * order, using snake_case and camelCase resource names as they stand. It throws a
 * NullPointerException naming the first id it cannot find, so a constructed instance never holds a
 * null field.
 */
package com.daltalix.account.databinding;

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

import com.daltalix.account.R;
import com.daltalix.common.widget.DecimalScaleRulerView;

public final class DialogSelectWeightAndHeightBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; the public fields are the views callers work with directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imaClose;

  /**
   * Typed as DecimalScaleRulerView, so the layout must declare that class or a subclass under
   * rulerWeight for the assignment in bind to succeed.
   */
  @NonNull
  public final DecimalScaleRulerView rulerWeight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeightName;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final ConstraintLayout weightHeightContent;

  @NonNull
  public final LinearLayout weightLiear;

  @NonNull
  public final View weightView;

  private DialogSelectWeightAndHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ImageView imaClose,
      @NonNull DecimalScaleRulerView rulerWeight, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvWeightName, @NonNull TextView tvWeightUnit,
      @NonNull ConstraintLayout weightHeightContent, @NonNull LinearLayout weightLiear,
      @NonNull View weightView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imaClose = imaClose;
    this.rulerWeight = rulerWeight;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvWeightName = tvWeightName;
    this.tvWeightUnit = tvWeightUnit;
    this.weightHeightContent = weightHeightContent;
    this.weightLiear = weightLiear;
    this.weightView = weightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectWeightAndHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectWeightAndHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated root; attaching is done by addView
    // below when requested.
    View root = inflater.inflate(R.layout.dialog_select_weight_and_height, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail on this call, so the two must be
      // supplied together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectWeightAndHeightBinding bind(@NonNull View rootView) {
    // Updated ahead of each lookup; after a break it holds the last id tried, which is the missing
    // one.
    int id;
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
      // findChildViewById returns the found view as the variable's type, so a rulerWeight id that
      // belongs to another widget class fails here with ClassCastException rather than with the
      // missing-view error.
      DecimalScaleRulerView rulerWeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerWeight == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.weight_height_content;
      ConstraintLayout weightHeightContent = ViewBindings.findChildViewById(rootView, id);
      if (weightHeightContent == null) {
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

      // All ten views were found; the root itself must be a ConstraintLayout for this cast.
      return new DialogSelectWeightAndHeightBinding((ConstraintLayout) rootView, btnSave, imaClose,
          rulerWeight, tvContent, tvTitle, tvWeightName, tvWeightUnit, weightHeightContent,
          weightLiear, weightView);
    }
    // Example: if only weightView is absent, the first nine checks pass and the message ends with
    // the resource name of weightView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
