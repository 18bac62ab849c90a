/*
 * Binds the activity_medication layout, rooted at a ConstraintLayout, including an embedded layout
 * under the canlendar id that is wrapped in its own CalendarItemBinding. inflate reads the layout
 * and passes its root to bind. bind finds canlendar and binds it, then finds recyclerView,
 * tv_saves and view, and builds the object once all are present.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityMedicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view but the binding of the child under canlendar; that child's own views are reached
   * through this object.
   */
  @NonNull
  public final CalendarItemBinding canlendar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSaves;

  @NonNull
  public final View view;

  private ActivityMedicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarItemBinding canlendar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSaves, @NonNull View view) {
    this.rootView = rootView;
    this.canlendar = canlendar;
    this.recyclerView = recyclerView;
    this.tvSaves = tvSaves;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.canlendar;
      // Looked up as a plain View because only CalendarItemBinding.bind needs its type; a null
      // here still takes the break like any other child.
      View canlendar = ViewBindings.findChildViewById(rootView, id);
      if (canlendar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever CalendarItemBinding.bind does with the
      // child happens even when a later id turns out to be missing.
      CalendarItemBinding binding_canlendar = CalendarItemBinding.bind(canlendar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_saves;
      TextView tvSaves = ViewBindings.findChildViewById(rootView, id);
      if (tvSaves == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityMedicationBinding((ConstraintLayout) rootView, binding_canlendar,
          recyclerView, tvSaves, view);
    }
    // Only the four ids checked in this method can land here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
