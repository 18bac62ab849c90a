/*
 * Binds the activity_diet_exercise_item layout, whose root must be a LinearLayout, to eight typed
 * child views. inflate creates the tree and passes it to bind, which looks up every child by id in
 * field order and builds the binding only when all are found. The first missing child stops the
 * lookups and is reported by resource name in a NullPointerException. No child field refers to the
 * root; it is reachable only through getRoot.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityDietExerciseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout conDiet;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout flLine;

  @NonNull
  public final ImageView ivMealIcon;

  /**
   * Kept as a plain View, so any view class under R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView monitorUnit;

  @NonNull
  public final TextView monitorValue;

  @NonNull
  public final TextView tvTime;

  private ActivityDietExerciseItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout conDiet, @NonNull TextView description,
      @NonNull FrameLayout flLine, @NonNull ImageView ivMealIcon, @NonNull View line,
      @NonNull TextView monitorUnit, @NonNull TextView monitorValue, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.conDiet = conDiet;
    this.description = description;
    this.flLine = flLine;
    this.ivMealIcon = ivMealIcon;
    this.line = line;
    this.monitorUnit = monitorUnit;
    this.monitorValue = monitorValue;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietExerciseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root LinearLayout gets no layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietExerciseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs, instead of
    // parent; parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_diet_exercise_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietExerciseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Example: with conDiet present but description absent, the block is left with id equal to
      // R.id.description, and flLine through tvTime are never searched.
      id = R.id.conDiet;
      ConstraintLayout conDiet = ViewBindings.findChildViewById(rootView, id);
      if (conDiet == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.flLine;
      FrameLayout flLine = ViewBindings.findChildViewById(rootView, id);
      if (flLine == null) {
        break missingId;
      }

      id = R.id.ivMealIcon;
      ImageView ivMealIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMealIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.monitorUnit;
      TextView monitorUnit = ViewBindings.findChildViewById(rootView, id);
      if (monitorUnit == null) {
        break missingId;
      }

      id = R.id.monitorValue;
      TextView monitorValue = ViewBindings.findChildViewById(rootView, id);
      if (monitorValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityDietExerciseItemBinding((LinearLayout) rootView, conDiet, description,
          flLine, ivMealIcon, line, monitorUnit, monitorValue, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
