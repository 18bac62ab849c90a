/*
 * Gives typed access to the dialog_add_movement layout: fifteen references under a
 * ConstraintLayout root, including a ConstraintLayout Group and a nested binding for the re_ruler
 * section. Both inflate overloads end in bind. bind searches for the IDs in the order the fields
 * are declared, from imgBack through tvValue, and stops at the first one not found. Only when all
 * fifteen are present does it call the private constructor, so a returned binding never carries a
 * null field, and getRoot hands back the same root that bind searched.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogAddMovementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFood;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final LinearLayout llValue;

  /**
   * Holds a TemperatureDecimalscalerulerBinding built from the view under re_ruler, so callers
   * reach that section's views through this object rather than through a View.
   */
  @NonNull
  public final TemperatureDecimalscalerulerBinding reRuler;

  /**
   * A Group references other views of the ConstraintLayout; setting its visibility shows or hides
   * those views together.
   */
  @NonNull
  public final Group timeGroup;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvDp;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvSaves;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  /**
   * Private: instances are built only by bind, once every lookup has returned non-null.
   */
  private DialogAddMovementBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgFood, @NonNull ImageView imgMore, @NonNull ImageView imgTime,
      @NonNull LinearLayout llValue, @NonNull TemperatureDecimalscalerulerBinding reRuler,
      @NonNull Group timeGroup, @NonNull TextView tvBeginTime, @NonNull TextView tvDetails,
      @NonNull TextView tvDp, @NonNull TextView tvFoodName, @NonNull TextView tvKcal,
      @NonNull TextView tvSaves, @NonNull TextView tvTime, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgFood = imgFood;
    this.imgMore = imgMore;
    this.imgTime = imgTime;
    this.llValue = llValue;
    this.reRuler = reRuler;
    this.timeGroup = timeGroup;
    this.tvBeginTime = tvBeginTime;
    this.tvDetails = tvDetails;
    this.tvDp = tvDp;
    this.tvFoodName = tvFoodName;
    this.tvKcal = tvKcal;
    this.tvSaves = tvSaves;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root even when parent is given,
    // while still using parent to generate layout params. attachToParent true needs a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_add_movement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMovementBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Unlike the inflate path, bind can be given any view. That view must be a ConstraintLayout
    // containing every ID below, or bind throws.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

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

      id = R.id.imgTime;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.re_ruler;
      // Found as a plain View and only null-checked here; what it must contain is decided by
      // TemperatureDecimalscalerulerBinding.bind on the next line.
      View reRuler = ViewBindings.findChildViewById(rootView, id);
      if (reRuler == null) {
        break missingId;
      }
      TemperatureDecimalscalerulerBinding binding_reRuler = TemperatureDecimalscalerulerBinding.bind(reRuler);

      id = R.id.timeGroup;
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.tvBeginTime;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvDp;
      TextView tvDp = ViewBindings.findChildViewById(rootView, id);
      if (tvDp == null) {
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

      // The layout ID uses an underscore while the field is tvSaves; the constant must match the
      // layout's ID, not the field name.
      id = R.id.tv_saves;
      TextView tvSaves = ViewBindings.findChildViewById(rootView, id);
      if (tvSaves == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new DialogAddMovementBinding((ConstraintLayout) rootView, imgBack, imgFood, imgMore,
          imgTime, llValue, binding_reRuler, timeGroup, tvBeginTime, tvDetails, tvDp, tvFoodName,
          tvKcal, tvSaves, tvTime, tvValue);
    }
    // Trace: if the first thirteen views are found but tvTime is not, the break leaves id at
    // R.id.tvTime, and the NullPointerException message names that resource, ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
