/*
 * Wraps the check_plan_item layout in a holder whose public fields give direct, typed access to
 * its eight child views. Both inflate overloads inflate the layout, optionally attach it to a
 * parent, and hand the root to bind. bind looks up every required child by id, in a fixed order,
 * before anything is constructed. Because all fields are final and set once in the private
 * constructor, bind is the only way to obtain an instance. A layout missing any of these ids fails
 * with a NullPointerException and never yields a partly filled binding.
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

public final class CheckPlanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeCheckDate;

  @NonNull
  public final TextView checkDate;

  @NonNull
  public final TextView checkDoctor;

  @NonNull
  public final TextView checkNum;

  @NonNull
  public final ConstraintLayout checkPlanItem;

  @NonNull
  public final TextView checkStatus;

  @NonNull
  public final TextView checkType;

  @NonNull
  public final TextView emptyStomach;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private CheckPlanItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeCheckDate, @NonNull TextView checkDate,
      @NonNull TextView checkDoctor, @NonNull TextView checkNum,
      @NonNull ConstraintLayout checkPlanItem, @NonNull TextView checkStatus,
      @NonNull TextView checkType, @NonNull TextView emptyStomach) {
    this.rootView = rootView;
    this.changeCheckDate = changeCheckDate;
    this.checkDate = checkDate;
    this.checkDoctor = checkDoctor;
    this.checkNum = checkNum;
    this.checkPlanItem = checkPlanItem;
    this.checkStatus = checkStatus;
    this.checkType = checkType;
    this.emptyStomach = emptyStomach;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to resolve the root's layout_ attributes against,
    // so the root gets no layout params from the XML until some container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from it, but attachment is left to the
    // next step. When attachToParent is true, parent must be non-null because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.check_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPlanItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id holding
    // exactly the id that failed. For example, if check_doctor is absent, the first two lookups
    // succeed and the message names check_doctor.
    missingId: {
      id = R.id.change_check_date;
      TextView changeCheckDate = rootView.findViewById(id);
      if (changeCheckDate == null) {
        break missingId;
      }

      id = R.id.check_date;
      TextView checkDate = rootView.findViewById(id);
      if (checkDate == null) {
        break missingId;
      }

      id = R.id.check_doctor;
      TextView checkDoctor = rootView.findViewById(id);
      if (checkDoctor == null) {
        break missingId;
      }

      id = R.id.check_num;
      TextView checkNum = rootView.findViewById(id);
      if (checkNum == null) {
        break missingId;
      }

      // This nested ConstraintLayout is searched by id like the text views and is kept separately
      // from rootView.
      id = R.id.check_plan_item;
      ConstraintLayout checkPlanItem = rootView.findViewById(id);
      if (checkPlanItem == null) {
        break missingId;
      }

      id = R.id.check_status;
      TextView checkStatus = rootView.findViewById(id);
      if (checkStatus == null) {
        break missingId;
      }

      id = R.id.check_type;
      TextView checkType = rootView.findViewById(id);
      if (checkType == null) {
        break missingId;
      }

      id = R.id.empty_stomach;
      TextView emptyStomach = rootView.findViewById(id);
      if (emptyStomach == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is some other type
      // fails here with ClassCastException rather than the missing-view error.
      return new CheckPlanItemBinding((ConstraintLayout) rootView, changeCheckDate, checkDate,
          checkDoctor, checkNum, checkPlanItem, checkStatus, checkType, emptyStomach);
    }
    // getResourceName converts the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
