/*
 * Binds the date, time and timing rows of the manual record layout to final fields. Both inflate
 * overloads create the tree and hand its root to bind. bind looks up seven children in a fixed
 * order and constructs the binding only when all are present. On the first absent child it throws
 * a NullPointerException carrying that child's resource name. Fields are assigned once, so each
 * binding stays tied to the tree it was built from.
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

/**
 * Views of layout_manual_record_time, the date and time rows of a manual record: date and time
 * pickers, and the timing row with its standard text.
 */
public final class LayoutManualRecordTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id ll_cording; the field name is the camel case form of that id.
   */
  @NonNull
  public final LinearLayout llCording;

  @NonNull
  public final LinearLayout llMeasuringDate;

  @NonNull
  public final LinearLayout llMeasuringTime;

  /**
   * Bound from the id standard.
   */
  @NonNull
  public final TextView standard;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvTime;

  /**
   * Private: bind is the only caller, and it passes nothing until all seven lookups have
   * succeeded.
   */
  private LayoutManualRecordTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCording, @NonNull LinearLayout llMeasuringDate,
      @NonNull LinearLayout llMeasuringTime, @NonNull TextView standard, @NonNull TextView tvDate,
      @NonNull TextView tvOptions, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llCording = llCording;
    this.llMeasuringDate = llMeasuringDate;
    this.llMeasuringTime = llMeasuringTime;
    this.standard = standard;
    this.tvDate = tvDate;
    this.tvOptions = tvOptions;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManualRecordTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManualRecordTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while refusing to attach lets the inflater create matching layout params and
    // still return the root itself; attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_manual_record_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManualRecordTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_cording, llMeasuringDate, llMeasuringTime, standard, tvDate,
    // tvOptions, tvTime. id is set before each one, so a break leaves it naming the failed view;
    // if tvDate is absent, the last two are never searched and the message names tvDate.
    missingId: {
      id = R.id.ll_cording;
      LinearLayout llCording = ViewBindings.findChildViewById(rootView, id);
      if (llCording == null) {
        break missingId;
      }

      id = R.id.llMeasuringDate;
      LinearLayout llMeasuringDate = ViewBindings.findChildViewById(rootView, id);
      if (llMeasuringDate == null) {
        break missingId;
      }

      id = R.id.llMeasuringTime;
      LinearLayout llMeasuringTime = ViewBindings.findChildViewById(rootView, id);
      if (llMeasuringTime == null) {
        break missingId;
      }

      id = R.id.standard;
      TextView standard = ViewBindings.findChildViewById(rootView, id);
      if (standard == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutManualRecordTimeBinding((LinearLayout) rootView, llCording, llMeasuringDate,
          llMeasuringTime, standard, tvDate, tvOptions, tvTime);
    }
    // Runs only after a break, converting id to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
