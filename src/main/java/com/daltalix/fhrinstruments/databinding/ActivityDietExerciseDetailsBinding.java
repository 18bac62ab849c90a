/*
 * Binds the diet exercise details layout, whose root is a NestedScrollView, to typed fields for
 * its text labels, images, a nutrients list and a plain view. Both inflate paths end in bind,
 * which resolves each id in a fixed order and calls the private constructor only after all have
 * been found. A returned instance has every field set, and the first missing id stops binding with
 * a NullPointerException that names it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityDietExerciseDetailsBinding implements ViewBinding {
  /**
   * Root handed out by getRoot; bind casts its argument to NestedScrollView, so a layout with
   * another root type fails with ClassCastException once the lookups are done.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintNotice;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final TextView notice;

  @NonNull
  public final RecyclerView recyclerViewNutrients;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvKgValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNutrients;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitValue;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup; callers get no
   * widget-specific methods through it.
   */
  @NonNull
  public final View viewV;

  /**
   * Private so that only bind creates instances, after all fifteen lookups have returned non-null
   * views.
   */
  private ActivityDietExerciseDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintNotice, @NonNull TextView description,
      @NonNull ImageView image, @NonNull ImageView imgPicture, @NonNull TextView notice,
      @NonNull RecyclerView recyclerViewNutrients, @NonNull TextView tvKg,
      @NonNull TextView tvKgValue, @NonNull TextView tvName, @NonNull TextView tvNutrients,
      @NonNull TextView tvProject, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
      @NonNull TextView tvUnitValue, @NonNull View viewV) {
    this.rootView = rootView;
    this.constraintNotice = constraintNotice;
    this.description = description;
    this.image = image;
    this.imgPicture = imgPicture;
    this.notice = notice;
    this.recyclerViewNutrients = recyclerViewNutrients;
    this.tvKg = tvKg;
    this.tvKgValue = tvKgValue;
    this.tvName = tvName;
    this.tvNutrients = tvNutrients;
    this.tvProject = tvProject;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvUnitValue = tvUnitValue;
    this.viewV = viewV;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is this layout's own root rather than the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_diet_exercise_details, parent, false);
    // When attaching is requested, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietExerciseDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // The id is assigned before each lookup, so a break leaves it naming the failed view. For
    // example, if constraintNotice and description are found but image is not, the message names
    // image and later lookups are skipped.
    missingId: {
      id = R.id.constraintNotice;
      ConstraintLayout constraintNotice = ViewBindings.findChildViewById(rootView, id);
      if (constraintNotice == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.recyclerViewNutrients;
      RecyclerView recyclerViewNutrients = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNutrients == null) {
        break missingId;
      }

      id = R.id.tvKg;
      TextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tvKgValue;
      TextView tvKgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKgValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNutrients;
      TextView tvNutrients = ViewBindings.findChildViewById(rootView, id);
      if (tvNutrients == null) {
        break missingId;
      }

      id = R.id.tvProject;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUnitValue;
      TextView tvUnitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitValue == null) {
        break missingId;
      }

      id = R.id.viewV;
      View viewV = ViewBindings.findChildViewById(rootView, id);
      if (viewV == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast then fixes the root's type.
      return new ActivityDietExerciseDetailsBinding((NestedScrollView) rootView, constraintNotice,
          description, image, imgPicture, notice, recyclerViewNutrients, tvKg, tvKgValue, tvName,
          tvNutrients, tvProject, tvTitle, tvUnit, tvUnitValue, viewV);
    }
    // The integer id is resolved to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding escapes; the caller receives either a complete instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
