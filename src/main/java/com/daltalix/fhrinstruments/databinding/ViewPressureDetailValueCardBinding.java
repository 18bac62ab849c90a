/*
 * Wraps the view_pressure_detail_value_card layout in an object exposing eighteen child views plus
 * its ConstraintLayout root. IDs starting with high, low and rate each cover a ConstraintLayout, a
 * LinearLayout and three TextViews; bloodCon, tvStatus and tvTime stand alone. inflate builds the
 * tree and passes its root to bind, which looks each child up by ID in a fixed order. bind either
 * throws naming the first absent ID or hands all views to the private constructor, so no binding
 * exists with a null field.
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

public final class ViewPressureDetailValueCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four fields ending in Con are ConstraintLayouts and the three ending in LabelContainer are
   * LinearLayouts. bind's local variables carry these same types, so changing a container's type
   * in the layout means changing it here, in the constructor and in bind.
   */
  @NonNull
  public final ConstraintLayout bloodCon;

  @NonNull
  public final ConstraintLayout highCon;

  @NonNull
  public final LinearLayout highLabelContainer;

  @NonNull
  public final ConstraintLayout lowCon;

  @NonNull
  public final LinearLayout lowLabelContainer;

  @NonNull
  public final ConstraintLayout rateCon;

  @NonNull
  public final LinearLayout rateLabelContainer;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvHighUnit;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvLowUnit;

  @NonNull
  public final TextView tvLowValue;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateUnit;

  @NonNull
  public final TextView tvRateValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Eleven parameters are TextViews and several more share a layout type. Arguments swapped by
   * position, say tvHighUnit and tvHighValue, compile but bind the wrong views, so the call at the
   * end of bind must follow this order.
   */
  private ViewPressureDetailValueCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bloodCon, @NonNull ConstraintLayout highCon,
      @NonNull LinearLayout highLabelContainer, @NonNull ConstraintLayout lowCon,
      @NonNull LinearLayout lowLabelContainer, @NonNull ConstraintLayout rateCon,
      @NonNull LinearLayout rateLabelContainer, @NonNull TextView tvHigh,
      @NonNull TextView tvHighUnit, @NonNull TextView tvHighValue, @NonNull TextView tvLow,
      @NonNull TextView tvLowUnit, @NonNull TextView tvLowValue, @NonNull TextView tvRate,
      @NonNull TextView tvRateUnit, @NonNull TextView tvRateValue, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bloodCon = bloodCon;
    this.highCon = highCon;
    this.highLabelContainer = highLabelContainer;
    this.lowCon = lowCon;
    this.lowLabelContainer = lowLabelContainer;
    this.rateCon = rateCon;
    this.rateLabelContainer = rateLabelContainer;
    this.tvHigh = tvHigh;
    this.tvHighUnit = tvHighUnit;
    this.tvHighValue = tvHighValue;
    this.tvLow = tvLow;
    this.tvLowUnit = tvLowUnit;
    this.tvLowValue = tvLowValue;
    this.tvRate = tvRate;
    this.tvRateUnit = tvRateUnit;
    this.tvRateValue = tvRateValue;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPressureDetailValueCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater drops layout_ attributes on the card's root. The
    // container it is later added to assigns its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPressureDetailValueCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card's root rather than parent, and bind
    // needs that root. A non-null parent still shapes LayoutParams. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_pressure_detail_value_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPressureDetailValueCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bloodCon;
      ConstraintLayout bloodCon = ViewBindings.findChildViewById(rootView, id);
      if (bloodCon == null) {
        break missingId;
      }

      id = R.id.highCon;
      ConstraintLayout highCon = ViewBindings.findChildViewById(rootView, id);
      if (highCon == null) {
        break missingId;
      }

      id = R.id.highLabelContainer;
      // The lookup result is cast to LinearLayout, so a view with this ID of another type throws
      // ClassCastException here rather than the missing-ID exception.
      LinearLayout highLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (highLabelContainer == null) {
        break missingId;
      }

      id = R.id.lowCon;
      ConstraintLayout lowCon = ViewBindings.findChildViewById(rootView, id);
      if (lowCon == null) {
        break missingId;
      }

      id = R.id.lowLabelContainer;
      LinearLayout lowLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (lowLabelContainer == null) {
        break missingId;
      }

      id = R.id.rateCon;
      ConstraintLayout rateCon = ViewBindings.findChildViewById(rootView, id);
      if (rateCon == null) {
        break missingId;
      }

      id = R.id.rateLabelContainer;
      LinearLayout rateLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateLabelContainer == null) {
        break missingId;
      }

      // All containers are checked before any TextView, so a layout lacking both rateCon and
      // tvTime reports rateCon. tvTime, checked last, is named only when every other view was
      // found.
      id = R.id.tvHigh;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvHighUnit;
      TextView tvHighUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHighUnit == null) {
        break missingId;
      }

      id = R.id.tvHighValue;
      TextView tvHighValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHighValue == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvLowUnit;
      TextView tvLowUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLowUnit == null) {
        break missingId;
      }

      id = R.id.tvLowValue;
      TextView tvLowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLowValue == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRateUnit;
      TextView tvRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUnit == null) {
        break missingId;
      }

      id = R.id.tvRateValue;
      TextView tvRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRateValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast still requires rootView itself
      // to be a ConstraintLayout.
      return new ViewPressureDetailValueCardBinding((ConstraintLayout) rootView, bloodCon, highCon,
          highLabelContainer, lowCon, lowLabelContainer, rateCon, rateLabelContainer, tvHigh,
          tvHighUnit, tvHighValue, tvLow, tvLowUnit, tvLowValue, tvRate, tvRateUnit, tvRateValue,
          tvStatus, tvTime);
    }
    // id holds the ID whose lookup broke out, and getResourceName renders it as package:id/entry.
    // For example, the message ends in id/tvLowUnit when that view is the first absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
