/*
 * Gathers typed references to the views of the blood-pressure container layout, whose root is a
 * ConstraintLayout. The inflate methods inflate that layout and hand its root to bind, which
 * resolves eighteen child ids in a fixed order. Two of these ids, the device header and the
 * recommendations block, are included layouts, and each is wrapped in its own binding object as
 * soon as it is found. If any lookup returns null, bind stops at once and throws with that id's
 * resource name, so the constructor only ever receives non-null references. Unlike the
 * blood-pressure management binding, this one has no header_view. It adds a Bluetooth status view,
 * bottom and content containers, a manual-add label and a FrameLayout named webviewContainer.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.view.BluetoothStatusView;
import com.daltalix.fhrinstruments.R;

public final class ActivityBloodpressureContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view type comes from the com.daltalix.common.view package, but its id is still resolved
   * through this app's R class.
   */
  @NonNull
  public final BluetoothStatusView bluetoothStatusView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView btHistory;

  @NonNull
  public final TextView btManual;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView heartRate;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ConstraintLayout llBloodpressure;

  /**
   * A nested binding, not a view; the header's own children are reached through its fields.
   */
  @NonNull
  public final ManagementDeviceHeaderBinding llDeviceHeader;

  @NonNull
  public final TextView monitorResults;

  /**
   * Also a nested binding over an included layout. The oxygen management binding, by contrast,
   * stores its recommendations id as a raw ConstraintLayout.
   */
  @NonNull
  public final ManagementProposalBinding recommendations;

  /**
   * Distinct from the textview field below: the two ids differ only in letter case, so each refers
   * to its own resource.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvManualAdd;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView values;

  /**
   * Only the container itself is bound; any views placed inside it at run time are not tracked by
   * this binding.
   */
  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Private, so bind is the only way to create an instance, and it supplies each argument only
   * after its null check.
   */
  private ActivityBloodpressureContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BluetoothStatusView bluetoothStatusView, @NonNull LinearLayout bottomContainer,
      @NonNull TextView btHistory, @NonNull TextView btManual, @NonNull LinearLayout content,
      @NonNull TextView heartRate, @NonNull ImageView imageBg,
      @NonNull ConstraintLayout llBloodpressure,
      @NonNull ManagementDeviceHeaderBinding llDeviceHeader, @NonNull TextView monitorResults,
      @NonNull ManagementProposalBinding recommendations, @NonNull TextView textView,
      @NonNull TextView textview, @NonNull TextView tvManualAdd, @NonNull TextView tvTime,
      @NonNull TextView unit, @NonNull TextView values, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.bluetoothStatusView = bluetoothStatusView;
    this.bottomContainer = bottomContainer;
    this.btHistory = btHistory;
    this.btManual = btManual;
    this.content = content;
    this.heartRate = heartRate;
    this.imageBg = imageBg;
    this.llBloodpressure = llBloodpressure;
    this.llDeviceHeader = llDeviceHeader;
    this.monitorResults = monitorResults;
    this.recommendations = recommendations;
    this.textView = textView;
    this.textview = textview;
    this.tvManualAdd = tvManualAdd;
    this.tvTime = tvTime;
    this.unit = unit;
    this.values = values;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodpressureContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodpressureContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so passing parent only supplies layout parameters; the view is
    // attached through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bloodpressure_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodpressureContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported after the block.
    int id;
    // Every null check breaks out of this block, leaving id set to the view that failed; the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.bluetoothStatusView;
      // Lookups run in this order and stop at the first null, so when several views are absent the
      // message names only the earliest one.
      BluetoothStatusView bluetoothStatusView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStatusView == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bt_history;
      TextView btHistory = ViewBindings.findChildViewById(rootView, id);
      if (btHistory == null) {
        break missingId;
      }

      id = R.id.bt_manual;
      TextView btManual = ViewBindings.findChildViewById(rootView, id);
      if (btManual == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // This layout uses the id llDeviceHeader, whereas the oxygen layout uses ll_device_header;
      // both ids end up bound through ManagementDeviceHeaderBinding.
      id = R.id.llDeviceHeader;
      View llDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeader == null) {
        break missingId;
      }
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
      // The recommendations view is wrapped right away; the constructor stores this wrapper rather
      // than the raw view.
      ManagementProposalBinding binding_recommendations = ManagementProposalBinding.bind(recommendations);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Looked up separately from textView; a layout that defines only one of the two ids fails at
      // whichever lookup is missing.
      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tvManualAdd;
      TextView tvManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvManualAdd == null) {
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

      id = R.id.webviewContainer;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException even after every lookup has passed.
      return new ActivityBloodpressureContainerBinding((ConstraintLayout) rootView, bluetoothStatusView, bottomContainer,
          btHistory, btManual, content, heartRate, imageBg, llBloodpressure, binding_llDeviceHeader, monitorResults,
          binding_recommendations, textView, textview, tvManualAdd, tvTime, unit, values, webviewContainer);
    }
    // Converts the failing numeric id into its full resource name, so for a missing unit view the
    // message ends with ":id/unit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
