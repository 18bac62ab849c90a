/*
 * Binds the calendar_diet_new_item layout, whose ConstraintLayout root holds a header, a left
 * image, a time row with its text, a week-day row and a btnSyncPlan text. bind resolves those
 * views in a fixed order and stops at the first one absent. A layout change therefore shows up as
 * an exception at bind time rather than as a null field later. Both inflate methods end in bind.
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

import com.daltalix.fhrinstruments.R;

public final class CalendarDietNewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSyncPlan;

  @NonNull
  public final ConstraintLayout canlendar;

  @NonNull
  public final ConstraintLayout constraHeader;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final LinearLayout llTimeContent;

  @NonNull
  public final LinearLayout llWeekDay;

  @NonNull
  public final TextView tvTimeContent;

  /**
   * Private; bind checks every argument before passing it in, so no field can be null.
   */
  private CalendarDietNewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSyncPlan, @NonNull ConstraintLayout canlendar,
      @NonNull ConstraintLayout constraHeader, @NonNull ImageView imgLeft,
      @NonNull LinearLayout llTimeContent, @NonNull LinearLayout llWeekDay,
      @NonNull TextView tvTimeContent) {
    this.rootView = rootView;
    this.btnSyncPlan = btnSyncPlan;
    this.canlendar = canlendar;
    this.constraHeader = constraHeader;
    this.imgLeft = imgLeft;
    this.llTimeContent = llTimeContent;
    this.llWeekDay = llWeekDay;
    this.tvTimeContent = tvTimeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDietNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDietNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, with attach set to false. Attaching,
    // when requested, happens through addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.calendar_diet_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDietNewItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSyncPlan;
      TextView btnSyncPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncPlan == null) {
        break missingId;
      }

      // canlendar needs no lookup because it is the root itself cast to ConstraintLayout.
      // canlendar and getRoot() are therefore the same object, and id keeps its previous value.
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

      id = R.id.llWeekDay;
      LinearLayout llWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (llWeekDay == null) {
        break missingId;
      }

      id = R.id.tv_TimeContent;
      TextView tvTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeContent == null) {
        break missingId;
      }

      // This second cast of rootView uses the type already checked at the canlendar cast, so it
      // cannot fail once that one has passed.
      return new CalendarDietNewItemBinding((ConstraintLayout) rootView, btnSyncPlan, canlendar,
          constraHeader, imgLeft, llTimeContent, llWeekDay, tvTimeContent);
    }
    // If btnSyncPlan is missing, for example, id still equals R.id.btnSyncPlan, and
    // getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
