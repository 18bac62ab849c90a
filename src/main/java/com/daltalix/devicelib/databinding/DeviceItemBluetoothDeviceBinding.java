/*
 * Holds the two views of one Bluetooth device row under a LinearLayout root: the selection image
 * and the name text. inflate inflates device_item_bluetooth_device and passes the root to bind.
 * bind checks both ids and returns a holder, or throws naming the first one that is absent.
 */
package com.daltalix.devicelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.devicelib.R;

public final class DeviceItemBluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bluetoothIsSelect;

  @NonNull
  public final TextView bluetoothName;

  /**
   * The constructor is private, so a row holder exists only after bind has found both views.
   */
  private DeviceItemBluetoothDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bluetoothIsSelect, @NonNull TextView bluetoothName) {
    this.rootView = rootView;
    this.bluetoothIsSelect = bluetoothIsSelect;
    this.bluetoothName = bluetoothName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a list row, pass the list as parent with attachToParent false. The row then gets the
    // parent's layout params and is left for the list to add.
    View root = inflater.inflate(R.layout.device_item_bluetooth_device, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBluetoothDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, named in the error when that view is missing.
    int id;
    // bluetooth_is_select is checked before bluetooth_name. If both are missing, only
    // bluetooth_is_select is named in the error.
    missingId: {
      id = R.id.bluetooth_is_select;
      ImageView bluetoothIsSelect = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIsSelect == null) {
        break missingId;
      }

      id = R.id.bluetooth_name;
      TextView bluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the field type, or this cast throws
      // ClassCastException.
      return new DeviceItemBluetoothDeviceBinding((LinearLayout) rootView, bluetoothIsSelect,
          bluetoothName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
