/*
 * Binds the month calendar dialog's views to final fields. Each inflate overload creates the tree
 * from its layout and hands the root to bind. bind looks up six children in a fixed order and
 * builds the binding only when every one is present. The first absent child stops the search, and
 * its resource name is thrown in a NullPointerException.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.haibin.calendarview.CalendarView;

/**
 * Views of medication_month_diet_new_dialog: the month calendar, year and month text, previous and
 * next month, close, and the jump to today.
 */
public final class MedicationMonthDietNewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the imported CalendarView, so the layout must declare that exact class at this id for
   * the lookup to return it.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView receiverToday;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so callers get instances only from bind with every view found.
   */
  private MedicationMonthDietNewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight, @NonNull TextView receiverToday,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.llClose = llClose;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.receiverToday = receiverToday;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicationMonthDietNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicationMonthDietNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the root comes back for bind; attaching is done below on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.medication_month_diet_new_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicationMonthDietNewDialogBinding bind(@NonNull View rootView) {
    int id;
    // Search order is calendarView, llClose, llLeft, llRight, receiverToday, tvYear. id is
    // assigned first each time, so on a break it names the missing view; if llRight is absent, the
    // message names llRight and the last two are skipped.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.receiverToday;
      TextView receiverToday = ViewBindings.findChildViewById(rootView, id);
      if (receiverToday == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MedicationMonthDietNewDialogBinding((ConstraintLayout) rootView, calendarView,
          llClose, llLeft, llRight, receiverToday, tvYear);
    }
    // Maps id to its resource name only when a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
