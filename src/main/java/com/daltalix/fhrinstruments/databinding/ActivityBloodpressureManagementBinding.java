/*
 * Binds the views of the blood-pressure management layout, a scrollable screen rooted in a
 * NestedScrollView. The inflate methods inflate the layout and pass its root to bind; bind can
 * also be used on a view that was inflated elsewhere. bind resolves fourteen child ids in a fixed
 * order and wraps the included device header and recommendations layouts in their own binding
 * objects. Any missing id ends the lookups and throws with that id's name, so a returned binding
 * always has every field set.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityBloodpressureManagementBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view given to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btHistory;

  @NonNull
  public final TextView btManual;

  /**
   * Kept as a plain View, so only the base View API is available for header_view.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ConstraintLayout llBloodpressure;

  /**
   * A nested binding for the included header, bound from the llDeviceHeader view rather than
   * stored as a view itself.
   */
  @NonNull
  public final ManagementDeviceHeaderBinding llDeviceHeader;

  @NonNull
  public final TextView monitorResults;

  /**
   * Likewise a nested binding; the widgets of the recommendations block are reached through
   * ManagementProposalBinding's fields.
   */
  @NonNull
  public final ManagementProposalBinding recommendations;

  /**
   * Not the same as textview below: the names differ only in case and map to two separate ids.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView values;

  /**
   * Private, so instances are built only by bind, after each argument has passed its null check.
   */
  private ActivityBloodpressureManagementBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btHistory, @NonNull TextView btManual, @NonNull View headerView,
      @NonNull TextView heartRate, @NonNull ImageView imageBg,
      @NonNull ConstraintLayout llBloodpressure,
      @NonNull ManagementDeviceHeaderBinding llDeviceHeader, @NonNull TextView monitorResults,
      @NonNull ManagementProposalBinding recommendations, @NonNull TextView textView,
      @NonNull TextView textview, @NonNull TextView tvTime, @NonNull TextView unit,
      @NonNull TextView values) {
    this.rootView = rootView;
    this.btHistory = btHistory;
    this.btManual = btManual;
    this.headerView = headerView;
    this.heartRate = heartRate;
    this.imageBg = imageBg;
    this.llBloodpressure = llBloodpressure;
    this.llDeviceHeader = llDeviceHeader;
    this.monitorResults = monitorResults;
    this.recommendations = recommendations;
    this.textView = textView;
    this.textview = textview;
    this.tvTime = tvTime;
    this.unit = unit;
    this.values = values;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodpressureManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the XML root's layout attributes unresolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodpressureManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only so it can create matching layout parameters; attaching
    // happens through addView and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bloodpressure_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodpressureManagementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported after the block.
    int id;
    // Each failed check breaks out of this labeled block with id still naming the missing view,
    // and execution then continues at the error path after the block.
    missingId: {
      id = R.id.bt_history;
      // The order of these lookups decides which id is reported when several are missing: only the
      // first one absent in this sequence appears in the message.
      TextView btHistory = ViewBindings.findChildViewById(rootView, id);
      if (btHistory == null) {
        break missingId;
      }

      id = R.id.bt_manual;
      TextView btManual = ViewBindings.findChildViewById(rootView, id);
      if (btManual == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.heartRate;
      TextView heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.ll_bloodpressure;
      ConstraintLayout llBloodpressure = ViewBindings.findChildViewById(rootView, id);
      if (llBloodpressure == null) {
        break missingId;
      }

      id = R.id.llDeviceHeader;
      View llDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeader == null) {
        break missingId;
      }
      // The included header is wrapped as soon as it is found, and the stored field holds this
      // wrapper, not the raw view.
      ManagementDeviceHeaderBinding binding_llDeviceHeader = ManagementDeviceHeaderBinding.bind(llDeviceHeader);

      id = R.id.monitorResults;
      TextView monitorResults = ViewBindings.findChildViewById(rootView, id);
      if (monitorResults == null) {
        break missingId;
      }

      id = R.id.recommendations;
      View recommendations = ViewBindings.findChildViewById(rootView, id);
      if (recommendations == null) {
        break missingId;
      }
      // The recommendations root is wrapped the same way before the remaining lookups continue.
      ManagementProposalBinding binding_recommendations = ManagementProposalBinding.bind(recommendations);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.values;
      TextView values = ViewBindings.findChildViewById(rootView, id);
      if (values == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; a layout rooted in another type throws
      // ClassCastException here even though every child was found.
      return new ActivityBloodpressureManagementBinding((NestedScrollView) rootView, btHistory,
          btManual, headerView, heartRate, imageBg, llBloodpressure, binding_llDeviceHeader,
          monitorResults, binding_recommendations, textView, textview, tvTime, unit, values);
    }
    // getResourceName maps the numeric id to its full name, so a missing tvTime produces a message
    // ending in ":id/tvTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
