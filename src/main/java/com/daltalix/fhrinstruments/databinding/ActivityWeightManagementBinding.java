/*
 * Binds a layout with a ConstraintLayout root and thirteen named children: a Bluetooth status
 * view, a weight direction view, eight TextViews, two LinearLayouts and a FrameLayout container.
 * Both inflate overloads delegate to bind, which resolves the children one at a time in a fixed
 * order and throws on the first one that is absent. Callers therefore get either a binding with
 * every field filled or no binding at all.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.view.BluetoothStatusView;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.view.WeightDirectionView;

@SuppressWarnings("JavaDoc")
public final class ActivityWeightManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BluetoothStatusView bluetoothStatusView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView btHistory;

  @NonNull
  public final TextView btManual;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView monitorResults;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvManualAdd;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final FrameLayout webviewContainer;

  @NonNull
  public final WeightDirectionView weightDirectionView;

  /**
   * Takes one argument per field, in the same order that bind resolves them; it is private so the
   * all-non-null guarantee from bind cannot be bypassed.
   */
  private ActivityWeightManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull BluetoothStatusView bluetoothStatusView, @NonNull LinearLayout bottomContainer,
      @NonNull TextView btHistory, @NonNull TextView btManual, @NonNull LinearLayout llTime,
      @NonNull TextView monitorResults, @NonNull TextView tvBmi, @NonNull TextView tvManualAdd,
      @NonNull TextView tvTarget, @NonNull TextView tvTime, @NonNull TextView tvValue,
      @NonNull FrameLayout webviewContainer, @NonNull WeightDirectionView weightDirectionView) {
    this.rootView = rootView;
    this.bluetoothStatusView = bluetoothStatusView;
    this.bottomContainer = bottomContainer;
    this.btHistory = btHistory;
    this.btManual = btManual;
    this.llTime = llTime;
    this.monitorResults = monitorResults;
    this.tvBmi = tvBmi;
    this.tvManualAdd = tvManualAdd;
    this.tvTarget = tvTarget;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
    this.webviewContainer = webviewContainer;
    this.weightDirectionView = weightDirectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it; attaching is a separate
    // addView call, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_weight_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightManagementBinding bind(@NonNull View rootView) {
    int id;
    // Each step below sets id before its lookup, so when a lookup returns null the break leaves id
    // pointing at the view that was missing.
    missingId: {
      // Lookups run in this fixed order, so with several views missing only the earliest is
      // reported; for example, a layout lacking both tvBmi and tvTime reports tvBmi.
      id = R.id.bluetoothStatusView;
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

      id = R.id.llTime;
      // findChildViewById is generic, so its result is assigned to the declared type with an
      // implicit cast; a view with this ID but another class would throw ClassCastException at
      // this assignment.
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.monitorResults;
      TextView monitorResults = ViewBindings.findChildViewById(rootView, id);
      if (monitorResults == null) {
        break missingId;
      }

      id = R.id.tvBmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tvManualAdd;
      TextView tvManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvManualAdd == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.webviewContainer;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.weightDirectionView;
      WeightDirectionView weightDirectionView = ViewBindings.findChildViewById(rootView, id);
      if (weightDirectionView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast of the root to ConstraintLayout
      // is the last check.
      return new ActivityWeightManagementBinding((ConstraintLayout) rootView, bluetoothStatusView,
          bottomContainer, btHistory, btManual, llTime, monitorResults, tvBmi, tvManualAdd,
          tvTarget, tvTime, tvValue, webviewContainer, weightDirectionView);
    }
    // getResourceName gives the full resource name, so the exception text carries the missing ID's
    // name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
