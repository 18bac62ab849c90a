/*
 * Binds the activity_perfect_user_data_new_menstrual layout to typed fields: a next button, three
 * LinearLayout rows with their value text views, two unit labels, three tip texts and a title. A
 * caller either inflates through one of the inflate overloads, which pass the new root to bind, or
 * calls bind on a root it already has. bind finds each of the thirteen children by id and only
 * then constructs the binding. If any child is absent, bind throws instead of returning, so every
 * public field of a returned instance is non-null.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

public final class ActivityPerfectUserDataNewMenstrualBinding implements ViewBinding {
  /**
   * Kept so getRoot can return the exact view passed to bind, which is also the object cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMenstrualNext;

  @NonNull
  public final TextView lastMenstrualStartDate;

  @NonNull
  public final LinearLayout lllastMenstrualStartDate;

  @NonNull
  public final LinearLayout llmenstrualDurationOfDays;

  @NonNull
  public final LinearLayout lltwiceGapDays;

  @NonNull
  public final TextView menstrualDurationOfDays;

  @NonNull
  public final TextView menstrualDurationOfDaysUnit;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView twiceGapDays;

  @NonNull
  public final TextView twiceGapDaysUnit;

  private ActivityPerfectUserDataNewMenstrualBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMenstrualNext, @NonNull TextView lastMenstrualStartDate,
      @NonNull LinearLayout lllastMenstrualStartDate,
      @NonNull LinearLayout llmenstrualDurationOfDays, @NonNull LinearLayout lltwiceGapDays,
      @NonNull TextView menstrualDurationOfDays, @NonNull TextView menstrualDurationOfDaysUnit,
      @NonNull TextView tip1, @NonNull TextView tip2, @NonNull TextView tip3,
      @NonNull TextView tvTitle, @NonNull TextView twiceGapDays,
      @NonNull TextView twiceGapDaysUnit) {
    this.rootView = rootView;
    this.btnMenstrualNext = btnMenstrualNext;
    this.lastMenstrualStartDate = lastMenstrualStartDate;
    this.lllastMenstrualStartDate = lllastMenstrualStartDate;
    this.llmenstrualDurationOfDays = llmenstrualDurationOfDays;
    this.lltwiceGapDays = lltwiceGapDays;
    this.menstrualDurationOfDays = menstrualDurationOfDays;
    this.menstrualDurationOfDaysUnit = menstrualDurationOfDaysUnit;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tvTitle = tvTitle;
    this.twiceGapDays = twiceGapDays;
    this.twiceGapDaysUnit = twiceGapDaysUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectUserDataNewMenstrualBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectUserDataNewMenstrualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given; the parent only supplies
    // layout params, and addView below does the attaching, so both inflate overloads follow one
    // path into bind.
    View root = inflater.inflate(R.layout.activity_perfect_user_data_new_menstrual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectUserDataNewMenstrualBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one sets id before searching, so a break leaves id on
    // the failing view; for example, a layout lacking tip2 gives a message for tip2, and tip3 and
    // the views after it are never searched.
    missingId: {
      id = R.id.btnMenstrualNext;
      Button btnMenstrualNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMenstrualNext == null) {
        break missingId;
      }

      id = R.id.lastMenstrualStartDate;
      TextView lastMenstrualStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lastMenstrualStartDate == null) {
        break missingId;
      }

      id = R.id.lllastMenstrualStartDate;
      // A LinearLayout field requires the view under this id to be a LinearLayout or a subclass;
      // any other view class throws ClassCastException at this assignment because the lookup is
      // generic.
      LinearLayout lllastMenstrualStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lllastMenstrualStartDate == null) {
        break missingId;
      }

      id = R.id.llmenstrualDurationOfDays;
      LinearLayout llmenstrualDurationOfDays = ViewBindings.findChildViewById(rootView, id);
      if (llmenstrualDurationOfDays == null) {
        break missingId;
      }

      id = R.id.lltwiceGapDays;
      LinearLayout lltwiceGapDays = ViewBindings.findChildViewById(rootView, id);
      if (lltwiceGapDays == null) {
        break missingId;
      }

      id = R.id.menstrualDurationOfDays;
      TextView menstrualDurationOfDays = ViewBindings.findChildViewById(rootView, id);
      if (menstrualDurationOfDays == null) {
        break missingId;
      }

      id = R.id.menstrualDurationOfDaysUnit;
      TextView menstrualDurationOfDaysUnit = ViewBindings.findChildViewById(rootView, id);
      if (menstrualDurationOfDaysUnit == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      TextView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.twiceGapDays;
      TextView twiceGapDays = ViewBindings.findChildViewById(rootView, id);
      if (twiceGapDays == null) {
        break missingId;
      }

      id = R.id.twiceGapDaysUnit;
      TextView twiceGapDaysUnit = ViewBindings.findChildViewById(rootView, id);
      if (twiceGapDaysUnit == null) {
        break missingId;
      }

      // Every reference reaching this point has passed its null check; the cast of rootView
      // assumes the layout's root is a ConstraintLayout.
      return new ActivityPerfectUserDataNewMenstrualBinding((ConstraintLayout) rootView,
          btnMenstrualNext, lastMenstrualStartDate, lllastMenstrualStartDate,
          llmenstrualDurationOfDays, lltwiceGapDays, menstrualDurationOfDays,
          menstrualDurationOfDaysUnit, tip1, tip2, tip3, tvTitle, twiceGapDays, twiceGapDaysUnit);
    }
    // Reached only by a break; the name comes from the id left by the failed lookup, and the
    // exception is unchecked, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
