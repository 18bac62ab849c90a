/*
 * Binds the medication_month_dialog layout, whose root is a LinearLayout, to typed fields,
 * including a CalendarLayout and CalendarView from the com.haibin.calendarview library. inflate
 * builds the tree detached, optionally adds it to a parent, and calls bind; bind resolves nine
 * required children by ID in a fixed order and returns the binding, or throws naming the first ID
 * it could not find. The root is exposed both by getRoot and as popupwindows.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.daltalix.fhrinstruments.R;

public final class MedicationMonthDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayouts;

  @NonNull
  public final CalendarView calendarViews;

  /**
   * Bound from the layout ID ll_close; llDay likewise comes from ll_day, while the other IDs match
   * their field names.
   */
  @NonNull
  public final RelativeLayout llClose;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Same view as rootView, assigned by cast in bind because the child search does not return the
   * root.
   */
  @NonNull
  public final LinearLayout popupwindows;

  @NonNull
  public final TextView receiverToday;

  @NonNull
  public final RelativeLayout relatives;

  @NonNull
  public final TextView tvYear;

  private MedicationMonthDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayouts, @NonNull CalendarView calendarViews,
      @NonNull RelativeLayout llClose, @NonNull LinearLayout llDay, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight, @NonNull LinearLayout popupwindows,
      @NonNull TextView receiverToday, @NonNull RelativeLayout relatives,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayouts = calendarLayouts;
    this.calendarViews = calendarViews;
    this.llClose = llClose;
    this.llDay = llDay;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.popupwindows = popupwindows;
    this.receiverToday = receiverToday;
    this.relatives = relatives;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicationMonthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicationMonthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the dialog's root rather than parent; parent, if given,
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.medication_month_dialog, parent, false);
    // parent is dereferenced only here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicationMonthDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each ID is stored before its search, so a break carries the missing ID to the message; if
    // ll_day is absent, the two calendar views and ll_close resolve and the exception names
    // ll_day.
    missingId: {
      id = R.id.calendarLayouts;
      CalendarLayout calendarLayouts = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayouts == null) {
        break missingId;
      }

      id = R.id.calendarViews;
      CalendarView calendarViews = ViewBindings.findChildViewById(rootView, id);
      if (calendarViews == null) {
        break missingId;
      }

      id = R.id.ll_close;
      RelativeLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_day;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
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

      // The cast falls between lookups, so a root that is not a LinearLayout fails with
      // ClassCastException here, before receiverToday, relatives and tvYear are checked.
      LinearLayout popupwindows = (LinearLayout) rootView;

      id = R.id.receiverToday;
      TextView receiverToday = ViewBindings.findChildViewById(rootView, id);
      if (receiverToday == null) {
        break missingId;
      }

      id = R.id.relatives;
      RelativeLayout relatives = ViewBindings.findChildViewById(rootView, id);
      if (relatives == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new MedicationMonthDialogBinding((LinearLayout) rootView, calendarLayouts,
          calendarViews, llClose, llDay, llLeft, llRight, popupwindows, receiverToday, relatives,
          tvYear);
    }
    // getResourceName turns the ID into package:type/entry, so the message names ll_day, for
    // instance, rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
