/*
 * Gives typed access to the calendar head layout: its LinearLayout root, two text views and a
 * CustomChartView. Both inflate overloads inflate the layout and pass it to bind. bind looks up
 * each child by id and builds the object through the private constructor, or throws if any child
 * is missing, so no field is ever null.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.main.mainpage.beiyun.CustomChartView;

public final class ActivityHomeBeiyunGoodPregnancyCalendarHeadviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView curCycleOvularDate;

  @NonNull
  public final TextView curDateEasyToConceiveDate;

  @NonNull
  public final CustomChartView customChartView;

  private ActivityHomeBeiyunGoodPregnancyCalendarHeadviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView curCycleOvularDate, @NonNull TextView curDateEasyToConceiveDate,
      @NonNull CustomChartView customChartView) {
    this.rootView = rootView;
    this.curCycleOvularDate = curCycleOvularDate;
    this.curDateEasyToConceiveDate = curDateEasyToConceiveDate;
    this.customChartView = customChartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBeiyunGoodPregnancyCalendarHeadviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBeiyunGoodPregnancyCalendarHeadviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root pick up layout params from parent. The
    // root is added only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_home_beiyun_good_pregnancy_calendar_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBeiyunGoodPregnancyCalendarHeadviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first missing view,
    // which the message below reports.
    missingId: {
      id = R.id.curCycleOvularDate;
      TextView curCycleOvularDate = ViewBindings.findChildViewById(rootView, id);
      if (curCycleOvularDate == null) {
        break missingId;
      }

      id = R.id.curDateEasyToConceiveDate;
      TextView curDateEasyToConceiveDate = ViewBindings.findChildViewById(rootView, id);
      if (curDateEasyToConceiveDate == null) {
        break missingId;
      }

      id = R.id.customChartView;
      CustomChartView customChartView = ViewBindings.findChildViewById(rootView, id);
      if (customChartView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout.
      return new ActivityHomeBeiyunGoodPregnancyCalendarHeadviewBinding((LinearLayout) rootView,
          curCycleOvularDate, curDateEasyToConceiveDate, customChartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
