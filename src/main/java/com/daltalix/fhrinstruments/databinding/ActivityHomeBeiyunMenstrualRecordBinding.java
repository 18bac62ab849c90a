/*
 * Binds the menstrual record layout: a LinearLayout root holding a switch, a calendar from the
 * com.haibin.calendarview library, three QMUIAlphaConstraintLayout item rows each with its own
 * icon and title views, tag rows, a ConstraintLayout Group and several text views. inflate always
 * inflates the layout detached and then calls bind. bind resolves all 31 children by id in field
 * order and passes them to the private constructor, so a finished instance has every field set.
 * The first child not found stops binding with a NullPointerException naming its id, and no
 * partial object is returned.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class ActivityHomeBeiyunMenstrualRecordBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the view it is given to LinearLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the framework Switch, so the view under id btnSwitch must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch btnSwitch;

  /**
   * CalendarLayout and CalendarView are looked up separately by id from the root, so each must
   * exist below it however they are nested.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Three item rows (itemMensturalArrived, itemMensturalRecord and itemPaegnancyed) share this
   * container type. The icon and title fields after each row are found separately from the root,
   * not taken from the row itself.
   */
  @NonNull
  public final QMUIAlphaConstraintLayout itemMensturalArrived;

  @NonNull
  public final ImageView itemMensturalArrivedIcon;

  @NonNull
  public final TextView itemMensturalArrivedTitle;

  /**
   * The three tag text views are each required, as are lltag1 to lltag3 further down. Dropping any
   * one of them from the layout makes bind fail even if the others are present.
   */
  @NonNull
  public final TextView itemMensturalArrivedTitleTag1;

  @NonNull
  public final TextView itemMensturalArrivedTitleTag2;

  @NonNull
  public final TextView itemMensturalArrivedTitleTag3;

  @NonNull
  public final QMUIAlphaConstraintLayout itemMensturalRecord;

  @NonNull
  public final ImageView itemMensturalRecordIcon;

  @NonNull
  public final TextView itemMensturalRecordTitle;

  @NonNull
  public final QMUIAlphaConstraintLayout itemPaegnancyed;

  @NonNull
  public final ImageView itemPaegnancyedIcon;

  @NonNull
  public final TextView itemPaegnancyedTitle;

  @NonNull
  public final TextView itemPaegnancyedValue;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout llClose;

  /**
   * A ConstraintLayout Group draws nothing itself. It references other views by id and applies its
   * visibility and elevation to all of them, so changing this field's visibility changes the whole
   * referenced set.
   */
  @NonNull
  public final Group llGroupSwitch;

  @NonNull
  public final LinearLayout lltag1;

  @NonNull
  public final LinearLayout lltag2;

  @NonNull
  public final LinearLayout lltag3;

  @NonNull
  public final LinearLayout popupwindows;

  @NonNull
  public final TextView receiverToday;

  @NonNull
  public final RelativeLayout relatives;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvNextOvulartionDate;

  @NonNull
  public final TextView tvYear;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type (TextView, ImageView, LinearLayout), so a swap would still compile and bind the
   * wrong views.
   */
  private ActivityHomeBeiyunMenstrualRecordBinding(@NonNull LinearLayout rootView,
      @NonNull Switch btnSwitch, @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull QMUIAlphaConstraintLayout itemMensturalArrived,
      @NonNull ImageView itemMensturalArrivedIcon, @NonNull TextView itemMensturalArrivedTitle,
      @NonNull TextView itemMensturalArrivedTitleTag1,
      @NonNull TextView itemMensturalArrivedTitleTag2,
      @NonNull TextView itemMensturalArrivedTitleTag3,
      @NonNull QMUIAlphaConstraintLayout itemMensturalRecord,
      @NonNull ImageView itemMensturalRecordIcon, @NonNull TextView itemMensturalRecordTitle,
      @NonNull QMUIAlphaConstraintLayout itemPaegnancyed, @NonNull ImageView itemPaegnancyedIcon,
      @NonNull TextView itemPaegnancyedTitle, @NonNull TextView itemPaegnancyedValue,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivBack, @NonNull RelativeLayout llClose,
      @NonNull Group llGroupSwitch, @NonNull LinearLayout lltag1, @NonNull LinearLayout lltag2,
      @NonNull LinearLayout lltag3, @NonNull LinearLayout popupwindows,
      @NonNull TextView receiverToday, @NonNull RelativeLayout relatives, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvNextOvulartionDate,
      @NonNull TextView tvYear) {
    // Each of the 32 fields is final and assigned once here, so the binding's view references
    // never change after construction.
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.itemMensturalArrived = itemMensturalArrived;
    this.itemMensturalArrivedIcon = itemMensturalArrivedIcon;
    this.itemMensturalArrivedTitle = itemMensturalArrivedTitle;
    this.itemMensturalArrivedTitleTag1 = itemMensturalArrivedTitleTag1;
    this.itemMensturalArrivedTitleTag2 = itemMensturalArrivedTitleTag2;
    this.itemMensturalArrivedTitleTag3 = itemMensturalArrivedTitleTag3;
    this.itemMensturalRecord = itemMensturalRecord;
    this.itemMensturalRecordIcon = itemMensturalRecordIcon;
    this.itemMensturalRecordTitle = itemMensturalRecordTitle;
    this.itemPaegnancyed = itemPaegnancyed;
    this.itemPaegnancyedIcon = itemPaegnancyedIcon;
    this.itemPaegnancyedTitle = itemPaegnancyedTitle;
    this.itemPaegnancyedValue = itemPaegnancyedValue;
    this.ivArrowRight = ivArrowRight;
    this.ivBack = ivBack;
    this.llClose = llClose;
    this.llGroupSwitch = llGroupSwitch;
    this.lltag1 = lltag1;
    this.lltag2 = lltag2;
    this.lltag3 = lltag3;
    this.popupwindows = popupwindows;
    this.receiverToday = receiverToday;
    this.relatives = relatives;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvNextOvulartionDate = tvNextOvulartionDate;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBeiyunMenstrualRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without a container's layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBeiyunMenstrualRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent. The root is added below only when attachToParent is true, and then parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_beiyun_menstrual_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBeiyunMenstrualRecordBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each lookup first stores its id, and a null result breaks straight to
    // the throw after the block, so id names the first missing view. For example, if btnSwitch and
    // calendarLayout are found but calendarView is not, id is left at R.id.calendarView and no
    // later lookups run.
    missingId: {
      id = R.id.btnSwitch;
      // findChildViewById returns null when no view with the id is found. Its result takes the
      // declared local type, so a view of the wrong class fails here instead of being stored.
      Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.itemMensturalArrived;
      QMUIAlphaConstraintLayout itemMensturalArrived = ViewBindings.findChildViewById(rootView, id);
      if (itemMensturalArrived == null) {
        break missingId;
      }

      id = R.id.itemMensturalArrivedIcon;
      ImageView itemMensturalArrivedIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMensturalArrivedIcon == null) {
        break missingId;
      }

      id = R.id.itemMensturalArrivedTitle;
      TextView itemMensturalArrivedTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMensturalArrivedTitle == null) {
        break missingId;
      }

      id = R.id.itemMensturalArrivedTitleTag1;
      TextView itemMensturalArrivedTitleTag1 = ViewBindings.findChildViewById(rootView, id);
      if (itemMensturalArrivedTitleTag1 == null) {
        break missingId;
      }

      id = R.id.itemMensturalArrivedTitleTag2;
      TextView itemMensturalArrivedTitleTag2 = ViewBindings.findChildViewById(rootView, id);
      if (itemMensturalArrivedTitleTag2 == null) {
        break missingId;
      }

      id = R.id.itemMensturalArrivedTitleTag3;
      TextView itemMensturalArrivedTitleTag3 = ViewBindings.findChildViewById(rootView, id);
      if (itemMensturalArrivedTitleTag3 == null) {
        break missingId;
      }

      id = R.id.itemMensturalRecord;
      QMUIAlphaConstraintLayout itemMensturalRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemMensturalRecord == null) {
        break missingId;
      }

      id = R.id.itemMensturalRecordIcon;
      ImageView itemMensturalRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemMensturalRecordIcon == null) {
        break missingId;
      }

      id = R.id.itemMensturalRecordTitle;
      TextView itemMensturalRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMensturalRecordTitle == null) {
        break missingId;
      }

      id = R.id.itemPaegnancyed;
      QMUIAlphaConstraintLayout itemPaegnancyed = ViewBindings.findChildViewById(rootView, id);
      if (itemPaegnancyed == null) {
        break missingId;
      }

      id = R.id.itemPaegnancyedIcon;
      ImageView itemPaegnancyedIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPaegnancyedIcon == null) {
        break missingId;
      }

      id = R.id.itemPaegnancyedTitle;
      TextView itemPaegnancyedTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPaegnancyedTitle == null) {
        break missingId;
      }

      id = R.id.itemPaegnancyedValue;
      TextView itemPaegnancyedValue = ViewBindings.findChildViewById(rootView, id);
      if (itemPaegnancyedValue == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      // The layout ids iv_back and ll_close (next) use underscores, while the fields are camel
      // case. Renaming either id in the layout means changing the matching line here.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_close;
      RelativeLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      // Group is a View subclass, so ViewBindings finds it by id like any other child.
      id = R.id.llGroupSwitch;
      Group llGroupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSwitch == null) {
        break missingId;
      }

      id = R.id.lltag1;
      LinearLayout lltag1 = ViewBindings.findChildViewById(rootView, id);
      if (lltag1 == null) {
        break missingId;
      }

      id = R.id.lltag2;
      LinearLayout lltag2 = ViewBindings.findChildViewById(rootView, id);
      if (lltag2 == null) {
        break missingId;
      }

      id = R.id.lltag3;
      LinearLayout lltag3 = ViewBindings.findChildViewById(rootView, id);
      if (lltag3 == null) {
        break missingId;
      }

      id = R.id.popupwindows;
      LinearLayout popupwindows = ViewBindings.findChildViewById(rootView, id);
      if (popupwindows == null) {
        break missingId;
      }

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

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvNextOvulartionDate;
      TextView tvNextOvulartionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextOvulartionDate == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The LinearLayout cast is where a different
      // root element type would fail.
      return new ActivityHomeBeiyunMenstrualRecordBinding((LinearLayout) rootView, btnSwitch,
          calendarLayout, calendarView, itemMensturalArrived, itemMensturalArrivedIcon,
          itemMensturalArrivedTitle, itemMensturalArrivedTitleTag1, itemMensturalArrivedTitleTag2,
          itemMensturalArrivedTitleTag3, itemMensturalRecord, itemMensturalRecordIcon,
          itemMensturalRecordTitle, itemPaegnancyed, itemPaegnancyedIcon, itemPaegnancyedTitle,
          itemPaegnancyedValue, ivArrowRight, ivBack, llClose, llGroupSwitch, lltag1, lltag2,
          lltag3, popupwindows, receiverToday, relatives, tv1, tv2, tv3, tvNextOvulartionDate,
          tvYear);
    }
    // Reached only through a break. getResourceName turns the numeric id into text of the form
    // package:type/name, such as com.daltalix.fhrinstruments:id/calendarView, so the message names
    // the view the layout lacks. The local String can share the label's spelling because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
