/*
 * Holds the views of the item_fetal_movement row, whose LinearLayout root also serves as the row
 * field. It has three TextViews: tip1, a gestational-week number and a time. Both inflate
 * overloads end in bind, which assigns row straight from the root and then looks up the three
 * TextViews by ID. bind throws, naming the first ID it cannot find, so a returned holder has every
 * field set.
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
 * 胎动记录ITEM
 */
public final class ItemFetalMovementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind assigns it by casting the root rather than by
   * searching, so no ID is checked for it.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tvGestationalWeekNum;

  @NonNull
  public final TextView tvTime;

  private ItemFetalMovementBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row,
      @NonNull TextView tip1, @NonNull TextView tvGestationalWeekNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.row = row;
    this.tip1 = tip1;
    this.tvGestationalWeekNum = tvGestationalWeekNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFetalMovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFetalMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fetal_movement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFetalMovementBinding bind(@NonNull View rootView) {
    int id;
    // The row cast runs before any lookup, so a root that is not a LinearLayout throws a
    // ClassCastException at once and never reaches the missing-ID message.
    missingId: {
      // The root view itself is the "row" layout
      LinearLayout row = (LinearLayout) rootView;

      // The lookups run in the order tip1, tv_gestational_week_num, tv_time. For example, with
      // tip1 absent, the message names tip1 and the other two are not searched for.
      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tv_gestational_week_num;
      TextView tvGestationalWeekNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGestationalWeekNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and row are passed as the same reference, so getRoot() and row return one view.
      return new ItemFetalMovementBinding((LinearLayout) rootView, row, tip1, tvGestationalWeekNum,
          tvTime);
    }
    // id still holds the ID whose lookup returned null. getResourceName converts it to its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
