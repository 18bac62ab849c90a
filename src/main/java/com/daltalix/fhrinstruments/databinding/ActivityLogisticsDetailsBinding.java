/*
 * Binds the activity_logistics_details layout, rooted at a NestedScrollView, to typed fields for
 * its TextViews, a QMUIRadiusImageView and a RecyclerView. inflate reads the layout and forwards
 * the root to bind. bind resolves six ids in a fixed order and constructs the object only once all
 * are found; otherwise it throws, naming the first missing id. The references are final, so one
 * instance stays tied to the one inflated tree.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ActivityLogisticsDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView address;

  /**
   * Holds the view with id com; the field is named com_2 while the constructor parameter and the
   * local in bind are named com.
   */
  @NonNull
  public final TextView com_2;

  @NonNull
  public final TextView copyNumbers;

  @NonNull
  public final TextView courierNumber;

  /**
   * Typed as the QMUI library's QMUIRadiusImageView, so the view under qmuiradiusImageview must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityLogisticsDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView address, @NonNull TextView com, @NonNull TextView copyNumbers,
      @NonNull TextView courierNumber, @NonNull QMUIRadiusImageView qmuiradiusImageview,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.address = address;
    this.com_2 = com;
    this.copyNumbers = copyNumbers;
    this.courierNumber = courierNumber;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogisticsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; with
    // attachToRoot false the call returns the NestedScrollView itself, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.activity_logistics_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticsDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.com;
      TextView com = ViewBindings.findChildViewById(rootView, id);
      if (com == null) {
        break missingId;
      }

      id = R.id.copy_numbers;
      TextView copyNumbers = ViewBindings.findChildViewById(rootView, id);
      if (copyNumbers == null) {
        break missingId;
      }

      id = R.id.courier_number;
      TextView courierNumber = ViewBindings.findChildViewById(rootView, id);
      if (courierNumber == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageview;
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityLogisticsDetailsBinding((NestedScrollView) rootView, address, com,
          copyNumbers, courierNumber, qmuiradiusImageview, recyclerView);
    }
    // Reached only through a break; id still holds the last id tried, so getResourceName yields
    // its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
