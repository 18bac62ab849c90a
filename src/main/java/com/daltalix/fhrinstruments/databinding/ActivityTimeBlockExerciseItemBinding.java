/*
 * Binds the line and tvTime children of the activity_time_block_exercise_item layout, whose root
 * is a LinearLayout. Callers inflate through either overload, which forwards the new tree to bind.
 * bind checks line first, then tvTime, and builds the binding only when both exist.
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

public final class ActivityTimeBlockExerciseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTime;

  private ActivityTimeBlockExerciseItemBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.line = line;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeBlockExerciseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeBlockExerciseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; attaching happens in addView below, and
    // only on request.
    View root = inflater.inflate(R.layout.activity_time_block_exercise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeBlockExerciseItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names whichever view was missing. If
    // both are missing, line is reported because it is checked first.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityTimeBlockExerciseItemBinding((LinearLayout) rootView, line, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the full resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
