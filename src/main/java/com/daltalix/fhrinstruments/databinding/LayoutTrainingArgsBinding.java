/*
 * Binds the training settings block to final fields. The inflate overloads create it and pass the
 * root to bind. bind looks up four children by id, but takes constraintTrainingArgs from the root
 * itself, with no search. Each lookup that fails throws a NullPointerException naming that view,
 * so a returned binding always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Views of layout_training_args, the training settings block: the training time with its minus and
 * plus buttons and the list of training programmes.
 */
public final class LayoutTrainingArgsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both parameters; getRoot and
   * this field return the one view.
   */
  @NonNull
  public final ConstraintLayout constraintTrainingArgs;

  @NonNull
  public final ImageView ivMinusA;

  @NonNull
  public final ImageView ivPlusA;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind, after all four child lookups have succeeded.
   */
  private LayoutTrainingArgsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintTrainingArgs, @NonNull ImageView ivMinusA,
      @NonNull ImageView ivPlusA, @NonNull RecyclerView recyclerView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.constraintTrainingArgs = constraintTrainingArgs;
    this.ivMinusA = ivMinusA;
    this.ivPlusA = ivPlusA;
    this.recyclerView = recyclerView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrainingArgsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrainingArgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the block root; the caller's attach request is
    // honoured below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_training_args, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrainingArgsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view being searched when a break fires; with ivMinusA and ivPlusA found but no
    // recyclerView, the message names recyclerView and tvTime is not searched.
    missingId: {
      id = R.id.ivMinusA;
      ImageView ivMinusA = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusA == null) {
        break missingId;
      }

      id = R.id.ivPlusA;
      ImageView ivPlusA = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusA == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Not looked up and never null: the root itself stands in for this id, which is why no check
      // precedes it.
      ConstraintLayout constraintTrainingArgs = (ConstraintLayout) rootView;

      // Both casts require a ConstraintLayout root, or they throw ClassCastException.
      return new LayoutTrainingArgsBinding((ConstraintLayout) rootView, constraintTrainingArgs,
          ivMinusA, ivPlusA, recyclerView, tvTime);
    }
    // Builds the message only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
