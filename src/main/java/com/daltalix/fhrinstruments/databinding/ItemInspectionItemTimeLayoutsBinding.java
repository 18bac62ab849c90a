/*
 * Holds typed references to five views of the item_inspection_item_time_layouts resource, whose
 * root is a ConstraintLayout. Either inflate overload inflates that resource and returns bind's
 * result, and bind can also be called on a root inflated elsewhere. bind finds defultView,
 * doctorName, doctorTip, doctorTitle and inspetorCon among the root's descendants in that order.
 * It throws at the first one that is absent, so a returned binding holds all five.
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
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ItemInspectionItemTimeLayoutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View defultView;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView doctorTip;

  @NonNull
  public final TextView doctorTitle;

  @NonNull
  public final ConstraintLayout inspetorCon;

  /**
   * Only stores references; being private, it is reached only from bind.
   */
  private ItemInspectionItemTimeLayoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View defultView, @NonNull TextView doctorName, @NonNull TextView doctorTip,
      @NonNull TextView doctorTitle, @NonNull ConstraintLayout inspetorCon) {
    this.rootView = rootView;
    this.defultView = defultView;
    this.doctorName = doctorName;
    this.doctorTip = doctorTip;
    this.doctorTitle = doctorTitle;
    this.inspetorCon = inspetorCon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectionItemTimeLayoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent is given, so the root's layout_ attributes produce no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionItemTimeLayoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params here; addView below does the
    // attaching and would fail if parent were null.
    View root = inflater.inflate(R.layout.item_inspection_item_time_layouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionItemTimeLayoutsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Any null lookup jumps past the return to the error path; with doctorTip missing, for
    // example, doctorTitle and inspetorCon are never searched.
    missingId: {
      id = R.id.defultView;
      View defultView = ViewBindings.findChildViewById(rootView, id);
      if (defultView == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.doctorTip;
      TextView doctorTip = ViewBindings.findChildViewById(rootView, id);
      if (doctorTip == null) {
        break missingId;
      }

      id = R.id.doctorTitle;
      TextView doctorTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorTitle == null) {
        break missingId;
      }

      id = R.id.inspetorCon;
      ConstraintLayout inspetorCon = ViewBindings.findChildViewById(rootView, id);
      if (inspetorCon == null) {
        break missingId;
      }

      return new ItemInspectionItemTimeLayoutsBinding((ConstraintLayout) rootView, defultView,
          doctorName, doctorTip, doctorTitle, inspetorCon);
    }
    // getResourceName turns the id into a package:id/entry name, so the failure message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
