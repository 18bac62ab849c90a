/*
 * Wraps an inflated item_check_item_report_info_layout: a LinearLayout root plus five required
 * children, all held in final fields. Both inflate overloads create the view tree and hand its
 * root to bind, and bind can also be called on its own for a view inflated elsewhere. bind either
 * returns a binding with every child found or throws, so a returned instance never holds a null
 * child.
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
 * View binding for the {@code item_check_item_report_info_layout} layout.
 */
public final class ItemCheckItemReportInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDoctor;

  @NonNull
  public final TextView tvOutpatientType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so every instance comes from bind, and only after all five lookups succeed.
   */
  private ItemCheckItemReportInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDate, @NonNull TextView tvDoctor, @NonNull TextView tvOutpatientType,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDoctor = tvDoctor;
    this.tvOutpatientType = tvOutpatientType;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckItemReportInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckItemReportInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and attaching happens
    // below; when attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_check_item_report_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckItemReportInfoLayoutBinding bind(@NonNull View rootView) {
    // On the first absent child, id holds that child's id for the error message.
    int id;
    missingId: {
      // Checks run in this order, so if tv_date and tv_title are both absent, the error names
      // tv_date.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        // Leaving the labeled block skips the constructor and drops to the throw after it.
        break missingId;
      }

      id = R.id.tv_doctor;
      TextView tvDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = R.id.tv_outpatientType;
      TextView tvOutpatientType = ViewBindings.findChildViewById(rootView, id);
      if (tvOutpatientType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new ItemCheckItemReportInfoLayoutBinding((LinearLayout) rootView, tvDate, tvDoctor,
          tvOutpatientType, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in getResourceName's package:type/entry form, for example
    // package:id/tv_doctor.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
