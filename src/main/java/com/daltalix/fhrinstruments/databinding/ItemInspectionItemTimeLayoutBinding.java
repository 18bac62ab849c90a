/*
 * Holds typed references to five views of the item_inspection_item_time_layout resource, whose
 * root is a ConstraintLayout. inflate builds the root and passes it to bind. bind resolves
 * defultView, doctorName, doctorTip, doctorTitle and inspetorCon in that order, stopping at the
 * first missing one and throwing an exception that names it. A binding is built only once all five
 * lookups succeed, so its public fields are never null.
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

public final class ItemInspectionItemTimeLayoutBinding implements ViewBinding {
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
   * Private; bind is the only caller, and it passes views it has already checked.
   */
  private ItemInspectionItemTimeLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemInspectionItemTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so no layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionItemTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added below only when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inspection_item_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionItemTimeLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // When several views are missing, the order of the lookups below decides which one is
    // reported: the first in that order.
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

      // Throws ClassCastException if the passed root is not a ConstraintLayout.
      return new ItemInspectionItemTimeLayoutBinding((ConstraintLayout) rootView, defultView,
          doctorName, doctorTip, doctorTitle, inspetorCon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
