/*
 * Binds the activity_diet_exercise_home_head layout to typed fields: inflate builds the view tree,
 * then bind looks up each required child by id and hands them all to the private constructor. The
 * root must be a ConstraintLayout, and it is stored twice, as rootView and as constraint. Lookups
 * run in a fixed order and stop at the first one that returns null, which becomes a
 * NullPointerException naming that view's resource. All fields are final, so a binding keeps the
 * same view objects once it is built.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.view.ProgressBarView;

public final class ActivityDietExerciseHomeHeadBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; it is the same object as constraint.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself after casting it.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ProgressBar progressBarCarbohydrate;

  @NonNull
  public final ProgressBar progressBarFat;

  @NonNull
  public final ProgressBar progressBarProtein;

  /**
   * Typed as ProgressBarView rather than the ProgressBar used by the other three bars, so a view
   * of another class under R.id.progressbar makes its assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBarView progressbar;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFoodUnit;

  @NonNull
  public final TextView tvFoodValue;

  @NonNull
  public final TextView tvMotionName;

  @NonNull
  public final TextView tvMotionUnit;

  @NonNull
  public final TextView tvMotionValue;

  @NonNull
  public final TextView tvProtein;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * each field holds a live view when the binding is handed out.
   */
  private ActivityDietExerciseHomeHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ProgressBar progressBarCarbohydrate,
      @NonNull ProgressBar progressBarFat, @NonNull ProgressBar progressBarProtein,
      @NonNull ProgressBarView progressbar, @NonNull TextView tvCarbohydrate,
      @NonNull TextView tvFat, @NonNull TextView tvFoodName, @NonNull TextView tvFoodUnit,
      @NonNull TextView tvFoodValue, @NonNull TextView tvMotionName, @NonNull TextView tvMotionUnit,
      @NonNull TextView tvMotionValue, @NonNull TextView tvProtein) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.progressBarCarbohydrate = progressBarCarbohydrate;
    this.progressBarFat = progressBarFat;
    this.progressBarProtein = progressBarProtein;
    this.progressbar = progressbar;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvFat = tvFat;
    this.tvFoodName = tvFoodName;
    this.tvFoodUnit = tvFoodUnit;
    this.tvFoodValue = tvFoodValue;
    this.tvMotionName = tvMotionName;
    this.tvMotionUnit = tvMotionUnit;
    this.tvMotionValue = tvMotionValue;
    this.tvProtein = tvProtein;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static ActivityDietExerciseHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietExerciseHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root instead of
    // parent; parent is used only to build layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_diet_exercise_home_head, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Checks the views in field order, from progressBarCarbohydrate to tvProtein; rootView may be
   * any already inflated view, not only one from inflate.
   */
  @NonNull
  public static ActivityDietExerciseHomeHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands on the throw below; the block
    // can't finish normally because it ends in a return.
    missingId: {
      // This cast runs before id is first assigned, so a root that is not a ConstraintLayout fails
      // with ClassCastException, never with the missing-view message.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      // Example: if progressBarCarbohydrate is found but progressBarFat is not, id holds
      // R.id.progressBarFat at the break, the message names that view, and progressBarProtein
      // through tvProtein are never looked up.
      id = R.id.progressBarCarbohydrate;
      ProgressBar progressBarCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCarbohydrate == null) {
        break missingId;
      }

      id = R.id.progressBarFat;
      ProgressBar progressBarFat = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFat == null) {
        break missingId;
      }

      id = R.id.progressBarProtein;
      ProgressBar progressBarProtein = ViewBindings.findChildViewById(rootView, id);
      if (progressBarProtein == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBarView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvCarbohydrate;
      TextView tvCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrate == null) {
        break missingId;
      }

      id = R.id.tvFat;
      TextView tvFat = ViewBindings.findChildViewById(rootView, id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvFoodUnit;
      TextView tvFoodUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodUnit == null) {
        break missingId;
      }

      id = R.id.tvFoodValue;
      TextView tvFoodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodValue == null) {
        break missingId;
      }

      id = R.id.tvMotionName;
      TextView tvMotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionName == null) {
        break missingId;
      }

      id = R.id.tvMotionUnit;
      TextView tvMotionUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionUnit == null) {
        break missingId;
      }

      id = R.id.tvMotionValue;
      TextView tvMotionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionValue == null) {
        break missingId;
      }

      id = R.id.tvProtein;
      TextView tvProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvProtein == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already held in constraint.
      return new ActivityDietExerciseHomeHeadBinding((ConstraintLayout) rootView, constraint,
          progressBarCarbohydrate, progressBarFat, progressBarProtein, progressbar,
          tvCarbohydrate, tvFat, tvFoodName, tvFoodUnit, tvFoodValue, tvMotionName, tvMotionUnit,
          tvMotionValue, tvProtein);
    }
    // Turns the numeric id into its full resource name, such as
    // "com.daltalix.fhrinstruments:id/tvFat", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
