/*
 * Binds the calendar_item layout: a ConstraintLayout root with a CalendarLayout wrapping a
 * CalendarView from the com.haibin calendarview library, plus a header, a left image, a more image
 * and a time row with its text. Callers inflate through inflate or pass an existing tree to bind.
 * bind looks up each child once in a fixed order and keeps the root under two names. It throws an
 * exception naming the first view it cannot find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.daltalix.fhrinstruments.R;

public final class CalendarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout canlendar;

  @NonNull
  public final ConstraintLayout constraHeader;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final LinearLayout llTimeContent;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView tvTimeContent;

  /**
   * Private, so instances only come out of bind with all nine references filled.
   */
  private CalendarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout canlendar, @NonNull ConstraintLayout constraHeader,
      @NonNull ImageView imgLeft, @NonNull LinearLayout llTimeContent, @NonNull ImageView more,
      @NonNull TextView tvTimeContent) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.canlendar = canlendar;
    this.constraHeader = constraHeader;
    this.imgLeft = imgLeft;
    this.llTimeContent = llTimeContent;
    this.more = more;
    this.tvTimeContent = tvTimeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent supplying layout parameters. The addView below
    // attaches it only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.calendarLayout;
      // Lookups run calendarLayout, calendarView, constraHeader, imgLeft, llTimeContent, more,
      // tv_TimeContent. Only the first absent view is reported, so one missing view can hide
      // others.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // No search here: canlendar is rootView itself cast to ConstraintLayout, the same object
      // getRoot() returns. A root of another type throws ClassCastException at this line.
      ConstraintLayout canlendar = (ConstraintLayout) rootView;

      id = R.id.constraHeader;
      ConstraintLayout constraHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraHeader == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.llTimeContent;
      LinearLayout llTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (llTimeContent == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tv_TimeContent;
      TextView tvTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeContent == null) {
        break missingId;
      }

      // This root cast repeats one that already succeeded above, so it cannot fail here.
      return new CalendarItemBinding((ConstraintLayout) rootView, calendarLayout, calendarView,
          canlendar, constraHeader, imgLeft, llTimeContent, more, tvTimeContent);
    }
    // Reached only through a break, with id equal to the last R.id assigned, for example R.id.more
    // when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
