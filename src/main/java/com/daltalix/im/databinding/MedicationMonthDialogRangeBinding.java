/*
 * Gives typed, non-null access to the views of the medication_month_dialog_range layout, including
 * a CalendarView, under a LinearLayout root. The layout is built either by inflate, which passes
 * the new root to bind, or by calling bind on a tree already inflated from it. bind looks up each
 * view by id and throws a NullPointerException naming the first one missing. Only then does it
 * call the private constructor, so no field is ever null.
 */
package com.daltalix.im.databinding;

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

import com.haibin.calendarview.CalendarView;
import com.daltalix.im.R;

public final class MedicationMonthDialogRangeBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarViews;

  @NonNull
  public final RelativeLayout llClose;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Refers to the same LinearLayout as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout popupwindows;

  @NonNull
  public final TextView receiverToday;

  @NonNull
  public final RelativeLayout relatives;

  @NonNull
  public final TextView tvYear;

  private MedicationMonthDialogRangeBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarViews, @NonNull RelativeLayout llClose,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull LinearLayout popupwindows, @NonNull TextView receiverToday,
      @NonNull RelativeLayout relatives, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarViews = calendarViews;
    this.llClose = llClose;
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
  public static MedicationMonthDialogRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicationMonthDialogRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies LayoutParams and bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.medication_month_dialog_range, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicationMonthDialogRangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if calendarViews and tvYear are both missing, the message
      // names calendarViews.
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

      // The root itself is reused here, so this step cannot fail and does not change id; it throws
      // ClassCastException if the root is not a LinearLayout.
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

      return new MedicationMonthDialogRangeBinding((LinearLayout) rootView, calendarViews, llClose,
          llLeft, llRight, popupwindows, receiverToday, relatives, tvYear);
    }
    // Runs only after a break, when id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
