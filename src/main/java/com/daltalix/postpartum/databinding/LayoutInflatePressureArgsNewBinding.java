/*
 * Binds the views of the layout_inflate_pressure_args_new layout to typed, final fields, so
 * callers reach them without their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id and passes them all to the
 * private constructor. Because a binding can only come from bind, every field holds a non-null
 * view once construction succeeds. A missing child stops bind with a NullPointerException that
 * names that child's resource id.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.postpartum.R;

/**
 * Fields are assigned once in the constructor and never change, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class LayoutInflatePressureArgsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout constraint;

  @NonNull
  public final ConstraintLayout constraintRunning;

  @NonNull
  public final ConstraintLayout constraintStop;

  @NonNull
  public final ConstraintLayout constraintTime;

  /**
   * Not a child lookup: bind casts the root view itself into this field.
   */
  @NonNull
  public final ConstraintLayout constraintTrainingArgs;

  @NonNull
  public final ImageView ivAnimLeft;

  @NonNull
  public final ImageView ivAnimRight;

  @NonNull
  public final ProgressBar pb;

  /**
   * Bound to the progress_bar id; progressBar1 below is a separate view bound to the progressBar
   * id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvInflateTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private LayoutInflatePressureArgsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout constraint, @NonNull ConstraintLayout constraintRunning,
      @NonNull ConstraintLayout constraintStop, @NonNull ConstraintLayout constraintTime,
      @NonNull ConstraintLayout constraintTrainingArgs, @NonNull ImageView ivAnimLeft,
      @NonNull ImageView ivAnimRight, @NonNull ProgressBar pb, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar1, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvEndTime,
      @NonNull TextView tvInflateTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.constraintRunning = constraintRunning;
    this.constraintStop = constraintStop;
    this.constraintTime = constraintTime;
    this.constraintTrainingArgs = constraintTrainingArgs;
    this.ivAnimLeft = ivAnimLeft;
    this.ivAnimRight = ivAnimRight;
    this.pb = pb;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.tvEndTime = tvEndTime;
    this.tvInflateTime = tvInflateTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, and the
   * root is left detached.
   */
  @NonNull
  public static LayoutInflatePressureArgsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInflatePressureArgsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the new root rather than the parent, which is
    // what bind needs; a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_inflate_pressure_args_new, parent, false);
    // Attaching happens here instead; attachToParent true with a null parent fails at addView with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, or the casts throw ClassCastException.
   * Lookups run in the order below and stop at the first absent view, so later missing views go
   * unreported until that one is present. For example, with tvEndTime absent but every view before
   * it found, the exception names the tvEndTime id.
   */
  @NonNull
  public static LayoutInflatePressureArgsNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.constraint;
      // findChildViewById searches the children of rootView, not rootView itself, which is why the
      // root is never looked up by id.
      LinearLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.constraint_running;
      ConstraintLayout constraintRunning = ViewBindings.findChildViewById(rootView, id);
      if (constraintRunning == null) {
        break missingId;
      }

      id = R.id.constraint_stop;
      ConstraintLayout constraintStop = ViewBindings.findChildViewById(rootView, id);
      if (constraintStop == null) {
        break missingId;
      }

      id = R.id.constraint_time;
      ConstraintLayout constraintTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintTime == null) {
        break missingId;
      }

      // Taken straight from rootView with no lookup or null check, so this step cannot trigger the
      // missing-view exception.
      ConstraintLayout constraintTrainingArgs = (ConstraintLayout) rootView;

      id = R.id.iv_anim_left;
      ImageView ivAnimLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimLeft == null) {
        break missingId;
      }

      id = R.id.iv_anim_right;
      ImageView ivAnimRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimRight == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvInflateTime;
      TextView tvInflateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInflateTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups returned a view.
      return new LayoutInflatePressureArgsNewBinding((ConstraintLayout) rootView, constraint,
          constraintRunning, constraintStop, constraintTime, constraintTrainingArgs, ivAnimLeft,
          ivAnimRight, pb, progressBar, progressBar1, recyclerView, rlContent, tvEndTime,
          tvInflateTime, tvStartTime);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns that id
    // into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
