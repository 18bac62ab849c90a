/*
 * Binds the dialog_select_bluetooth_device layout. inflate builds the views and passes the root to
 * bind. bind finds seven children by id, including a RecyclerView and a LinearLayout, and returns
 * a binding holding them with the root. If any child is missing, it throws NullPointerException
 * naming the first one not found.
 */
package com.daltalix.fhrinstruments.databinding;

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

import com.daltalix.fhrinstruments.R;

public final class DialogSelectBluetoothDeviceBinding implements ViewBinding {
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

  /**
   * Typed as plain View, so whatever class sits under R.id.views is accepted.
   */
  @NonNull
  public final View views;

  private DialogSelectBluetoothDeviceBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogSelectBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the flag check below, which dereferences parent, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_bluetooth_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBluetoothDeviceBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that failed to resolve.
    int id;
    // Lookups search only under rootView. R.id.dialog_top is the same constant used by
    // DialogMonitoringInterruptionBinding, so each binding finds the view in its own layout.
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

      // Example: if blue_cancel through message are found but recycler_view is not, the block
      // exits with id = R.id.recycler_view, and title and views are never searched.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup succeeded.
      return new DialogSelectBluetoothDeviceBinding((ConstraintLayout) rootView, blueCancel,
          blueSubmit, dialogTop, message, recyclerView, title, views);
    }
    // The failed numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
