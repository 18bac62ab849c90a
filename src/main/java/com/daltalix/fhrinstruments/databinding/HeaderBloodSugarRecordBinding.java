/*
 * Binds the header_blood_sugar_record layout, whose root is a LinearLayout, to three LinearLayout
 * rows and three TextViews. A tree made by inflate, or one passed straight to bind, is searched
 * for each required id in a fixed order. The object is created only when all six views are found.
 * getRoot hands back the same root that was bound, so adding it to a parent is left to the caller
 * unless inflate is asked to do it.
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

public final class HeaderBloodSugarRecordBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; a layout with any other root
   * type fails the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMeasuringDate;

  @NonNull
  public final LinearLayout llMeasuringTime;

  @NonNull
  public final LinearLayout llMeasuringTiming;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTiming;

  private HeaderBloodSugarRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMeasuringDate, @NonNull LinearLayout llMeasuringTime,
      @NonNull LinearLayout llMeasuringTiming, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvTiming) {
    this.rootView = rootView;
    this.llMeasuringDate = llMeasuringDate;
    this.llMeasuringTime = llMeasuringTime;
    this.llMeasuringTiming = llMeasuringTiming;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTiming = tvTiming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBloodSugarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBloodSugarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout params without attaching it;
    // addView then attaches only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.header_blood_sugar_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBloodSugarRecordBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that returned null.
    int id;
    // A labeled block stands in for nested ifs: any missing view breaks out past the return to the
    // error path below.
    missingId: {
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

      id = R.id.llMeasuringTiming;
      LinearLayout llMeasuringTiming = ViewBindings.findChildViewById(rootView, id);
      if (llMeasuringTiming == null) {
        break missingId;
      }

      id = R.id.tvDate;
      // Found by id and type alone; if tvDate is present but tvTime is not, the break leaves id at
      // R.id.tvTime.
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTiming;
      TextView tvTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, which keeps the @NonNull fields
      // from ever holding null.
      return new HeaderBloodSugarRecordBinding((LinearLayout) rootView, llMeasuringDate,
          llMeasuringTime, llMeasuringTiming, tvDate, tvTime, tvTiming);
    }
    // getResourceName maps the numeric id back to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
