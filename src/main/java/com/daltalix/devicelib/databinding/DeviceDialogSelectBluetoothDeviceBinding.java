/*
 * Wraps the layout of a dialog that lists Bluetooth devices: cancel and submit texts, a title, a
 * message, a header row, a recycler view and a plain view, each kept as a final field. inflate
 * builds the view tree and defers to bind. bind looks up the seven ids in a fixed order and either
 * returns a full holder or throws naming the first id it did not find. Every field is therefore
 * non-null once a holder exists.
 */
package com.daltalix.devicelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.devicelib.R;

public final class DeviceDialogSelectBluetoothDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blueCancel;

  @NonNull
  public final TextView blueSubmit;

  @NonNull
  public final LinearLayout dialogTop;

  @NonNull
  public final TextView message;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View views;

  /**
   * The constructor is private, so holders only come from bind, after each of the seven views has
   * passed its null check.
   */
  private DeviceDialogSelectBluetoothDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blueCancel, @NonNull TextView blueSubmit,
      @NonNull LinearLayout dialogTop, @NonNull TextView message,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull View views) {
    this.rootView = rootView;
    this.blueCancel = blueCancel;
    this.blueSubmit = blueSubmit;
    this.dialogTop = dialogTop;
    this.message = message;
    this.recyclerView = recyclerView;
    this.title = title;
    this.views = views;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogSelectBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from. Use the
    // three-argument form when the root's size should follow a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogSelectBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Adding the view is left to the attachToParent
    // check that follows.
    View root = inflater.inflate(R.layout.device_dialog_select_bluetooth_device, parent, false);
    if (attachToParent) {
      // This assumes parent is non-null, so inflate(inflater, null, true) throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogSelectBluetoothDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, named in the error when that view is missing.
    int id;
    // The lookups run in field order, and the first null stops the rest. For example, if
    // blue_cancel is found but blue_submit is absent, id is R.id.blue_submit when the block is
    // left. The error then names blue_submit even if message or title are missing as well.
    missingId: {
      id = R.id.blue_cancel;
      TextView blueCancel = ViewBindings.findChildViewById(rootView, id);
      if (blueCancel == null) {
        break missingId;
      }

      id = R.id.blue_submit;
      TextView blueSubmit = ViewBindings.findChildViewById(rootView, id);
      if (blueSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_top;
      LinearLayout dialogTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogTop == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.views;
      View views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException.
      return new DeviceDialogSelectBluetoothDeviceBinding((ConstraintLayout) rootView, blueCancel,
          blueSubmit, dialogTop, message, recyclerView, title, views);
    }
    // getResourceName turns the numeric id back into its package:type/entry text, so the exception
    // shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
