/*
 * Binds the medication reminder list item layout to typed references for an ImageView img, a
 * TextView tvTime and swipeLayout. swipeLayout is not looked up by id; it is the root itself, so
 * it and getRoot() return the same ConstraintLayout. bind checks img, then tvTime, and throws
 * NullPointerException naming the first one absent. The inflate overloads inflate the layout and
 * delegate to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityMedicationReminderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout swipeLayout;

  @NonNull
  public final TextView tvTime;

  private ActivityMedicationReminderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull ConstraintLayout swipeLayout, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.img = img;
    this.swipeLayout = swipeLayout;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicationReminderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationReminderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_medication_reminder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationReminderItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Taking the root as swipeLayout involves no id check, so id keeps R.id.img through this
      // step. A root of the wrong type fails with ClassCastException rather than the missing-view
      // error.
      ConstraintLayout swipeLayout = (ConstraintLayout) rootView;

      // If img is present but tvTime is absent, id now holds R.id.tvTime and the exception names
      // it.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityMedicationReminderItemBinding((ConstraintLayout) rootView, img,
          swipeLayout, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
