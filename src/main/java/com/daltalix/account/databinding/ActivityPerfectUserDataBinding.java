/*
 * Gives typed, non-null access to the child views of the activity_perfect_user_data layout, so
 * callers use fields instead of repeated id lookups. An instance comes from one of the two inflate
 * methods, which inflate the layout and pass the new root to bind, or from bind directly with a
 * root inflated elsewhere. bind looks up each child by id in a fixed order and throws at the first
 * one that is absent. Only when every child is found does it call the private constructor, which
 * stores each view once in a final field.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;
import com.daltalix.common.widget.DrawTextView;

/**
 * Instances exist only through bind, so every public field refers to a view found under the same
 * root; the object holds no other state and changes nothing in the views.
 */
public final class ActivityPerfectUserDataBinding implements ViewBinding {
  /**
   * The root is kept as a ConstraintLayout, so getRoot can return that type without a cast by the
   * caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editName;

  /**
   * groupBaby, groupCity, groupDue and groupParity are ConstraintLayout Group helpers; a
   * visibility set on a Group is applied to every view it references in the layout.
   */
  @NonNull
  public final Group groupBaby;

  @NonNull
  public final Group groupCity;

  @NonNull
  public final Group groupDue;

  @NonNull
  public final Group groupParity;

  /**
   * A Guideline is an invisible anchor that ConstraintLayout positions other views against; moving
   * it moves the views constrained to it.
   */
  @NonNull
  public final Guideline guideline1;

  /**
   * line1 is typed Space while line2 to line9 are plain View; bind casts each lookup to its field
   * type, so a layout element with one of these ids whose type does not match throws
   * ClassCastException in bind.
   */
  @NonNull
  public final Space line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final Space space1;

  @NonNull
  public final TextView tvBabyBirthday;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDueDate;

  /**
   * tvHasBaby, tvPreganecy and tvWasPregnant are DrawTextView from com.daltalix.common.widget, so
   * the layout elements with those ids must be of that class for the casts in bind to succeed.
   */
  @NonNull
  public final DrawTextView tvHasBaby;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvLastMenstruation;

  @NonNull
  public final TextView tvParity;

  @NonNull
  public final DrawTextView tvPreganecy;

  @NonNull
  public final TextView tvSexMan;

  @NonNull
  public final TextView tvSexWoman;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTitle6;

  @NonNull
  public final TextView tvTitle7;

  @NonNull
  public final TextView tvTitle8;

  @NonNull
  public final TextView tvTitle9;

  @NonNull
  public final DrawTextView tvWasPregnant;

  private ActivityPerfectUserDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull EditText editName, @NonNull Group groupBaby, @NonNull Group groupCity,
      @NonNull Group groupDue, @NonNull Group groupParity, @NonNull Guideline guideline1,
      @NonNull Space line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull View line6, @NonNull View line7, @NonNull View line8,
      @NonNull View line9, @NonNull Space space1, @NonNull TextView tvBabyBirthday,
      @NonNull TextView tvBirthday, @NonNull TextView tvCity, @NonNull TextView tvDueDate,
      @NonNull DrawTextView tvHasBaby, @NonNull TextView tvHospital,
      @NonNull TextView tvLastMenstruation, @NonNull TextView tvParity,
      @NonNull DrawTextView tvPreganecy, @NonNull TextView tvSexMan, @NonNull TextView tvSexWoman,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull TextView tvTitle5, @NonNull TextView tvTitle6, @NonNull TextView tvTitle7,
      @NonNull TextView tvTitle8, @NonNull TextView tvTitle9, @NonNull DrawTextView tvWasPregnant) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editName = editName;
    this.groupBaby = groupBaby;
    this.groupCity = groupCity;
    this.groupDue = groupDue;
    this.groupParity = groupParity;
    this.guideline1 = guideline1;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.space1 = space1;
    this.tvBabyBirthday = tvBabyBirthday;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvDueDate = tvDueDate;
    this.tvHasBaby = tvHasBaby;
    this.tvHospital = tvHospital;
    this.tvLastMenstruation = tvLastMenstruation;
    this.tvParity = tvParity;
    this.tvPreganecy = tvPreganecy;
    this.tvSexMan = tvSexMan;
    this.tvSexWoman = tvSexWoman;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitle7 = tvTitle7;
    this.tvTitle8 = tvTitle8;
    this.tvTitle9 = tvTitle9;
    this.tvWasPregnant = tvWasPregnant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater.inflate and attaches by hand, because with true the
   * inflater would return parent instead of the inflated root that bind needs. A non-null parent
   * still lets the inflater build layout params for the root. When attachToParent is true, parent
   * must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityPerfectUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_perfect_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works with any root that holds these ids, whether inflated here or elsewhere;
   * ViewBindings.findChildViewById searches the views below rootView and does not match rootView
   * itself.
   */
  @NonNull
  public static ActivityPerfectUserDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still names
    // the view that was not found and the later lookups are skipped.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.group_baby;
      Group groupBaby = ViewBindings.findChildViewById(rootView, id);
      if (groupBaby == null) {
        break missingId;
      }

      id = R.id.group_city;
      Group groupCity = ViewBindings.findChildViewById(rootView, id);
      if (groupCity == null) {
        break missingId;
      }

      id = R.id.group_due;
      Group groupDue = ViewBindings.findChildViewById(rootView, id);
      if (groupDue == null) {
        break missingId;
      }

      id = R.id.group_parity;
      Group groupParity = ViewBindings.findChildViewById(rootView, id);
      if (groupParity == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.line1;
      Space line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.tv_baby_birthday;
      TextView tvBabyBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_has_baby;
      DrawTextView tvHasBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvHasBaby == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_last_menstruation;
      TextView tvLastMenstruation = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMenstruation == null) {
        break missingId;
      }

      id = R.id.tv_parity;
      TextView tvParity = ViewBindings.findChildViewById(rootView, id);
      if (tvParity == null) {
        break missingId;
      }

      id = R.id.tv_preganecy;
      DrawTextView tvPreganecy = ViewBindings.findChildViewById(rootView, id);
      if (tvPreganecy == null) {
        break missingId;
      }

      id = R.id.tv_sex_man;
      TextView tvSexMan = ViewBindings.findChildViewById(rootView, id);
      if (tvSexMan == null) {
        break missingId;
      }

      id = R.id.tv_sex_woman;
      TextView tvSexWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvSexWoman == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title6;
      TextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6 == null) {
        break missingId;
      }

      id = R.id.tv_title7;
      TextView tvTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle7 == null) {
        break missingId;
      }

      id = R.id.tv_title8;
      TextView tvTitle8 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle8 == null) {
        break missingId;
      }

      id = R.id.tv_title9;
      TextView tvTitle9 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle9 == null) {
        break missingId;
      }

      id = R.id.tv_was_pregnant;
      DrawTextView tvWasPregnant = ViewBindings.findChildViewById(rootView, id);
      if (tvWasPregnant == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityPerfectUserDataBinding((ConstraintLayout) rootView, btnNext, editName,
          groupBaby, groupCity, groupDue, groupParity, guideline1, line1, line2, line3, line4,
          line5, line6, line7, line8, line9, space1, tvBabyBirthday, tvBirthday, tvCity, tvDueDate,
          tvHasBaby, tvHospital, tvLastMenstruation, tvParity, tvPreganecy, tvSexMan, tvSexWoman,
          tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7, tvTitle8, tvTitle9,
          tvWasPregnant);
    }
    // Example: if the layout lacks tv_city, the lookups from btn_next through tv_birthday succeed,
    // the break leaves id as R.id.tv_city, and the message ends with its full resource name, of
    // the form package:id/tv_city. Only the first missing view is reported, even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here, while binding, instead of at a later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
