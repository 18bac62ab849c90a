/*
 * Wraps the home_production_inspection_reminder_item layout, exposing a reminder container and its
 * text view. inflate builds the tree and passes it to bind, which requires both children before
 * constructing the binding. A missing child is reported by its resource name in a
 * NullPointerException.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class HomeProductionInspectionReminderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCheckRemind;

  @NonNull
  public final TextView tvRemind;

  private HomeProductionInspectionReminderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckRemind, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.clCheckRemind = clCheckRemind;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProductionInspectionReminderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProductionInspectionReminderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.home_production_inspection_reminder_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProductionInspectionReminderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.cl_check_remind;
      ConstraintLayout clCheckRemind = rootView.findViewById(id);
      if (clCheckRemind == null) {
        break missingId;
      }

      // When cl_check_remind is found but tv_remind is missing, id holds R.id.tv_remind at the
      // break, so tv_remind is the name in the message.
      id = R.id.tv_remind;
      TextView tvRemind = rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      return new HomeProductionInspectionReminderItemBinding((ConstraintLayout) rootView,
          clCheckRemind, tvRemind);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
