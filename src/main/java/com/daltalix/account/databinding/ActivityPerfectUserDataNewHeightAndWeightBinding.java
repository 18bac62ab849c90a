/*
 * Exposes the views of the activity_perfect_user_data_new_height_and_weight layout: matching
 * height and weight views of the same types (a LinearLayout, a plain View, a
 * DecimalScaleRulerView, and name and unit labels), plus a title and a button. inflate creates the
 * root and passes it to bind. bind resolves each id in a fixed order and either returns all of
 * them in final fields or throws, naming the first id it could not find.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;
import com.daltalix.common.widget.DecimalScaleRulerView;

public final class ActivityPerfectUserDataNewHeightAndWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHeight;

  @NonNull
  public final LinearLayout heightLiear;

  /**
   * heightView and weightView are typed as plain View, so any widget type works for these ids;
   * code that needs a subclass must cast them itself.
   */
  @NonNull
  public final View heightView;

  /**
   * rulerHeight and rulerWeight are DecimalScaleRulerView from com.daltalix.common.widget; the
   * layout elements with these ids must be of that class, or the casts in bind throw
   * ClassCastException.
   */
  @NonNull
  public final DecimalScaleRulerView rulerHeight;

  @NonNull
  public final DecimalScaleRulerView rulerWeight;

  @NonNull
  public final TextView tvHeightName;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeightName;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final LinearLayout weightLiear;

  @NonNull
  public final View weightView;

  /**
   * Called only from bind once all twelve lookups have succeeded. Many parameters share a type, so
   * a swapped pair of arguments such as tvHeightName and tvWeightName would still compile but
   * store each label in the other's field.
   */
  private ActivityPerfectUserDataNewHeightAndWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHeight, @NonNull LinearLayout heightLiear, @NonNull View heightView,
      @NonNull DecimalScaleRulerView rulerHeight, @NonNull DecimalScaleRulerView rulerWeight,
      @NonNull TextView tvHeightName, @NonNull TextView tvHeightUnit, @NonNull TextView tvTitle,
      @NonNull TextView tvWeightName, @NonNull TextView tvWeightUnit,
      @NonNull LinearLayout weightLiear, @NonNull View weightView) {
    this.rootView = rootView;
    this.btnHeight = btnHeight;
    this.heightLiear = heightLiear;
    this.heightView = heightView;
    this.rulerHeight = rulerHeight;
    this.rulerWeight = rulerWeight;
    this.tvHeightName = tvHeightName;
    this.tvHeightUnit = tvHeightUnit;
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
  public static ActivityPerfectUserDataNewHeightAndWeightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false so the inflater returns the new root rather than parent; a non-null parent still
   * lets the root get layout params built from its XML attributes, and attachToParent true needs a
   * non-null parent for addView.
   */
  @NonNull
  public static ActivityPerfectUserDataNewHeightAndWeightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_perfect_user_data_new_height_and_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectUserDataNewHeightAndWeightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order below decides which id is reported. With both tvHeightUnit and tvWeightName
    // absent, the break happens at tvHeightUnit, id keeps R.id.tvHeightUnit, and the lookups from
    // tvTitle onward never run.
    missingId: {
      id = R.id.btnHeight;
      Button btnHeight = ViewBindings.findChildViewById(rootView, id);
      if (btnHeight == null) {
        break missingId;
      }

      id = R.id.heightLiear;
      LinearLayout heightLiear = ViewBindings.findChildViewById(rootView, id);
      if (heightLiear == null) {
        break missingId;
      }

      id = R.id.heightView;
      View heightView = ViewBindings.findChildViewById(rootView, id);
      if (heightView == null) {
        break missingId;
      }

      id = R.id.rulerHeight;
      DecimalScaleRulerView rulerHeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerHeight == null) {
        break missingId;
      }

      id = R.id.rulerWeight;
      DecimalScaleRulerView rulerWeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerWeight == null) {
        break missingId;
      }

      id = R.id.tvHeightName;
      TextView tvHeightName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightName == null) {
        break missingId;
      }

      id = R.id.tvHeightUnit;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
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

      return new ActivityPerfectUserDataNewHeightAndWeightBinding((ConstraintLayout) rootView,
          btnHeight, heightLiear, heightView, rulerHeight, rulerWeight, tvHeightName, tvHeightUnit,
          tvTitle, tvWeightName, tvWeightUnit, weightLiear, weightView);
    }
    // getResourceName turns the numeric id back into its full name, of the form
    // package:id/weightView, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
