/*
 * Binds the diet exercise home footer layout, a LinearLayout root with diet, sugar and weight
 * buttons, a bottom spacer and an inner container, to typed fields. The inflate methods delegate
 * to bind, which resolves the five ids in order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityDietExerciseHomeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextView btnDiet;

  @NonNull
  public final TextView btnSugar;

  @NonNull
  public final TextView btnWeight;

  /**
   * Declared as LinearLayout for this layout; the id name constraint is also used in the diet
   * exercise layout, where it is a ConstraintLayout, so the type depends on which layout is bound.
   */
  @NonNull
  public final LinearLayout constraint;

  private ActivityDietExerciseHomeFooterBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSpace, @NonNull TextView btnDiet, @NonNull TextView btnSugar,
      @NonNull TextView btnWeight, @NonNull LinearLayout constraint) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnDiet = btnDiet;
    this.btnSugar = btnSugar;
    this.btnWeight = btnWeight;
    this.constraint = constraint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietExerciseHomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietExerciseHomeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout's own root; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.activity_diet_exercise_home_footer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietExerciseHomeFooterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id tracks the current lookup, so if bottomSpace is found but btnDiet is not, the error names
    // btnDiet.
    missingId: {
      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btnDiet;
      TextView btnDiet = ViewBindings.findChildViewById(rootView, id);
      if (btnDiet == null) {
        break missingId;
      }

      id = R.id.btnSugar;
      TextView btnSugar = ViewBindings.findChildViewById(rootView, id);
      if (btnSugar == null) {
        break missingId;
      }

      id = R.id.btnWeight;
      TextView btnWeight = ViewBindings.findChildViewById(rootView, id);
      if (btnWeight == null) {
        break missingId;
      }

      id = R.id.constraint;
      LinearLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityDietExerciseHomeFooterBinding((LinearLayout) rootView, bottomSpace,
          btnDiet, btnSugar, btnWeight, constraint);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
