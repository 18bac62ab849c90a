/*
 * Holds typed references to the views in the item_inspection_item_call_layout resource, whose root
 * is a ConstraintLayout. inflate produces the root and hands it to bind. bind looks up doctorName,
 * doctorTitle and trafficCall in that order and returns an instance only when all three are found;
 * otherwise it throws naming the first missing id.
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

public final class ItemInspectionItemCallLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView doctorTitle;

  @NonNull
  public final View trafficCall;

  private ItemInspectionItemCallLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doctorName, @NonNull TextView doctorTitle, @NonNull View trafficCall) {
    this.rootView = rootView;
    this.doctorName = doctorName;
    this.doctorTitle = doctorTitle;
    this.trafficCall = trafficCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectionItemCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's own layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionItemCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the root is added to parent below only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inspection_item_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionItemCallLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.doctorName;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.doctorTitle;
      TextView doctorTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorTitle == null) {
        break missingId;
      }

      id = R.id.trafficCall;
      View trafficCall = ViewBindings.findChildViewById(rootView, id);
      if (trafficCall == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the passed root is not a ConstraintLayout.
      return new ItemInspectionItemCallLayoutBinding((ConstraintLayout) rootView, doctorName,
          doctorTitle, trafficCall);
    }
    // Reached only through a break; the message carries the resource name of the failed id, such
    // as one ending in id/trafficCall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
