/*
 * Holds direct references to the views of the blood-sugar management screen so callers do not
 * repeat ID lookups. Both inflate methods build the view tree from the layout resource and pass
 * its root to bind. bind resolves each child in a fixed order and wraps the two included sections
 * in their own binding classes. It constructs the instance only after every lookup succeeds, and
 * otherwise throws an exception that names the first missing ID. Every field is final and set once
 * in the private constructor, so a returned binding never holds a null reference.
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
import com.daltalix.fhrinstruments.homehealth.view.BloodSugarDirectionView;

public final class ActivityBloodsugarManagementBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BloodSugarDirectionView bloodSugarDirectionView;

  @NonNull
  public final TextView bloodSugarText;

  @NonNull
  public final BluetoothStatusView bluetoothStatusView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final TextView changeBloodSugarTips;

  /**
   * Holds the binding of an included section, not a raw view. It is built from the view found
   * under ll_device_header, and that section's own children are reached through it.
   */
  @NonNull
  public final ManagementDeviceHeader2Binding llDeviceHeader;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView manualRecording;

  @NonNull
  public final TextView monitorResults;

  /**
   * Also a nested binding, built from the view found under the recommendations ID.
   */
  @NonNull
  public final ManagementProposal2Binding recommendations;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvManualAdd;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView type;

  @NonNull
  public final FrameLayout webviewContainer;

  private ActivityBloodsugarManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull BloodSugarDirectionView bloodSugarDirectionView,
      @NonNull TextView bloodSugarText, @NonNull BluetoothStatusView bluetoothStatusView,
      @NonNull LinearLayout bottomContainer, @NonNull TextView changeBloodSugarTips,
      @NonNull ManagementDeviceHeader2Binding llDeviceHeader, @NonNull LinearLayout llTime,
      @NonNull TextView manualRecording, @NonNull TextView monitorResults,
      @NonNull ManagementProposal2Binding recommendations, @NonNull TextView tvHistory,
      @NonNull TextView tvManualAdd, @NonNull TextView tvTime, @NonNull TextView type,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.bloodSugarDirectionView = bloodSugarDirectionView;
    this.bloodSugarText = bloodSugarText;
    this.bluetoothStatusView = bluetoothStatusView;
    this.bottomContainer = bottomContainer;
    this.changeBloodSugarTips = changeBloodSugarTips;
    this.llDeviceHeader = llDeviceHeader;
    this.llTime = llTime;
    this.manualRecording = manualRecording;
    this.monitorResults = monitorResults;
    this.recommendations = recommendations;
    this.tvHistory = tvHistory;
    this.tvManualAdd = tvManualAdd;
    this.tvTime = tvTime;
    this.type = type;
    this.webviewContainer = webviewContainer;
  }

  /**
   * Returns the same object that bind received as the top of the tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params for the root,
   * and the root is attached nowhere.
   */
  @NonNull
  public static ActivityBloodsugarManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated without attaching, and the root is added by hand only when
   * asked. Passing parent still lets the inflater create layout params that match that parent's
   * type. When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityBloodsugarManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bloodsugar_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because lookups run in field order, only the first absent view is reported. For example, if
   * both tv_history and type are missing, the exception names tv_history. rootView must be a
   * ConstraintLayout, or the cast at the end throws a ClassCastException.
   */
  @NonNull
  public static ActivityBloodsugarManagementBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.bloodSugarDirectionView;
      BloodSugarDirectionView bloodSugarDirectionView = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarDirectionView == null) {
        break missingId;
      }

      id = R.id.blood_sugar_text;
      TextView bloodSugarText = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarText == null) {
        break missingId;
      }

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

      id = R.id.change_blood_sugar_tips;
      TextView changeBloodSugarTips = ViewBindings.findChildViewById(rootView, id);
      if (changeBloodSugarTips == null) {
        break missingId;
      }

      id = R.id.ll_device_header;
      View llDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeader == null) {
        break missingId;
      }
      // The found view is wrapped in the header's binding immediately, so the constructor receives
      // that binding and not the plain view.
      ManagementDeviceHeader2Binding binding_llDeviceHeader = ManagementDeviceHeader2Binding.bind(llDeviceHeader);

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.manual_recording;
      TextView manualRecording = ViewBindings.findChildViewById(rootView, id);
      if (manualRecording == null) {
        break missingId;
      }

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
      // Same wrapping for the recommendations section; only the binding is stored.
      ManagementProposal2Binding binding_recommendations = ManagementProposal2Binding.bind(recommendations);

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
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

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.webviewContainer;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each constructor argument is non-null.
      return new ActivityBloodsugarManagementBinding((ConstraintLayout) rootView,
          bloodSugarDirectionView, bloodSugarText, bluetoothStatusView, bottomContainer,
          changeBloodSugarTips, binding_llDeviceHeader, llTime, manualRecording, monitorResults,
          binding_recommendations, tvHistory, tvManualAdd, tvTime, type, webviewContainer);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.daltalix.fhrinstruments:id/tvTime when tvTime was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
