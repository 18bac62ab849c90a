/*
 * Wraps the activity_record_status layout. It exposes three DrawTextView instances from the common
 * widget package and two plain TextViews under a ConstraintLayout root. Both inflate overloads
 * finish in bind, which finds the five children by id in a fixed order and constructs the binding
 * only once all are present. A missing child stops bind with a NullPointerException naming the
 * first id that failed, so a layout edit that drops or renames one of these ids fails at bind
 * time.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;
import com.daltalix.common.widget.DrawTextView;

public final class ActivityRecordStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawTextView tvHasBaby;

  @NonNull
  public final DrawTextView tvPreganecy;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DrawTextView tvWasPregnant;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private ActivityRecordStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawTextView tvHasBaby, @NonNull DrawTextView tvPreganecy,
      @NonNull TextView tvSecondTitle, @NonNull TextView tvTitle,
      @NonNull DrawTextView tvWasPregnant) {
    this.rootView = rootView;
    this.tvHasBaby = tvHasBaby;
    this.tvPreganecy = tvPreganecy;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTitle = tvTitle;
    this.tvWasPregnant = tvWasPregnant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view the binding was built from, which holds all five bound views as
    // descendants.
    return rootView;
  }

  @NonNull
  public static ActivityRecordStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordStatusBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tv_has_baby;
      // Ids use the snake_case layout names such as tv_has_baby, while the fields use the
      // camel-cased form such as tvHasBaby.
      DrawTextView tvHasBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvHasBaby == null) {
        break missingId;
      }

      id = R.id.tv_preganecy;
      DrawTextView tvPreganecy = ViewBindings.findChildViewById(rootView, id);
      if (tvPreganecy == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_was_pregnant;
      DrawTextView tvWasPregnant = ViewBindings.findChildViewById(rootView, id);
      if (tvWasPregnant == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityRecordStatusBinding((ConstraintLayout) rootView, tvHasBaby, tvPreganecy,
          tvSecondTitle, tvTitle, tvWasPregnant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
