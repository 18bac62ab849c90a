/*
 * Binds the activity_diet_exercise_item_item layout, whose root must be a SwipeLayout, to its
 * image, icon and text views. bind looks up each child by id in a fixed order, stops at the first
 * one missing and throws a NullPointerException naming it; otherwise it passes every view to the
 * private constructor. The root is held twice, as rootView and as swipeLayout.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ActivityDietExerciseItemItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  /**
   * Not a child found by id: bind sets it to the root view itself.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvAlis;

  /**
   * Typed as ImageView, so the view under R.id.tvBack must be an ImageView or its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvBack;

  /**
   * Filled from R.id.tv_delete, the only id in this binding whose spelling differs from its field
   * name.
   */
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvkcal;

  private ActivityDietExerciseItemItemBinding(@NonNull SwipeLayout rootView,
      @NonNull QMUIRadiusImageView qmuiradiusImageview, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvAlis, @NonNull ImageView tvBack, @NonNull TextView tvDelete,
      @NonNull TextView tvName, @NonNull TextView tvUnit, @NonNull TextView tvkcal) {
    this.rootView = rootView;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.swipeLayout = swipeLayout;
    this.tvAlis = tvAlis;
    this.tvBack = tvBack;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
    this.tvkcal = tvkcal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietExerciseItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietExerciseItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if requested, happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_diet_exercise_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietExerciseItemItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.qmuiradiusImageview;
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      // The root cast sits between two lookups, so a root that is not a SwipeLayout throws
      // ClassCastException only after qmuiradiusImageview was found; if that view is missing, the
      // missing-view message comes first.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvAlis;
      TextView tvAlis = ViewBindings.findChildViewById(rootView, id);
      if (tvAlis == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvkcal;
      TextView tvkcal = ViewBindings.findChildViewById(rootView, id);
      if (tvkcal == null) {
        break missingId;
      }

      // The second cast of rootView gives the same object already held in swipeLayout.
      return new ActivityDietExerciseItemItemBinding((SwipeLayout) rootView, qmuiradiusImageview,
          swipeLayout, tvAlis, tvBack, tvDelete, tvName, tvUnit, tvkcal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
