/*
 * Binds the dialog_add_diet layout to typed references to its views. The two inflate overloads
 * inflate the layout and then call bind, which can also be called directly on a view that is
 * already inflated. bind checks every required ID before the private constructor runs, so a
 * returned instance holds only non-null views. The ConstraintLayout root comes back from getRoot,
 * and the view under re_ruler is exposed as its own nested binding rather than as a View.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogAddDietBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFood;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout llValue;

  /**
   * A nested binding, not a View, built in bind from the view found under re_ruler.
   */
  @NonNull
  public final TemperatureDecimalscalerulerBinding reRuler;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvSaves;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private DialogAddDietBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFood,
      @NonNull ImageView imgMore, @NonNull LinearLayout llValue,
      @NonNull TemperatureDecimalscalerulerBinding reRuler, @NonNull TextView tvDetails,
      @NonNull TextView tvFoodName, @NonNull TextView tvKcal, @NonNull TextView tvSaves,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.imgFood = imgFood;
    this.imgMore = imgMore;
    this.llValue = llValue;
    this.reRuler = reRuler;
    this.tvDetails = tvDetails;
    this.tvFoodName = tvFoodName;
    this.tvKcal = tvKcal;
    this.tvSaves = tvSaves;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDietBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // still return the layout's own root, which bind needs. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_add_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDietBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break below jumps past the return straight to the throw, with id still set to the ID that
    // was not found.
    missingId: {
      id = R.id.imgFood;
      ImageView imgFood = ViewBindings.findChildViewById(rootView, id);
      if (imgFood == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.re_ruler;
      // Held as a plain View only long enough to be null-checked and handed to the nested
      // binding's bind.
      View reRuler = ViewBindings.findChildViewById(rootView, id);
      if (reRuler == null) {
        break missingId;
      }
      TemperatureDecimalscalerulerBinding binding_reRuler = TemperatureDecimalscalerulerBinding.bind(reRuler);

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tv_saves;
      TextView tvSaves = ViewBindings.findChildViewById(rootView, id);
      if (tvSaves == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast expects the layout's top-level view to be a ConstraintLayout; any other type
      // raises ClassCastException here.
      return new DialogAddDietBinding((ConstraintLayout) rootView, imgFood, imgMore, llValue,
          binding_reRuler, tvDetails, tvFoodName, tvKcal, tvSaves, tvUnit, tvValue);
    }
    // Example: if imgFood is found but imgMore is not, id is R.id.imgMore, and the message ends
    // with that resource's name, id/imgMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
