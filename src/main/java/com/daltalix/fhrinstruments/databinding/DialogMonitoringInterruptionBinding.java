/*
 * Binds the dialog_monitoring_interruption layout. inflate creates the views and passes the root
 * to bind. bind looks up three children by id and wraps them, with the root, in a binding whose
 * fields never change, throwing if any child is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogMonitoringInterruptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dialogTop;

  @NonNull
  public final TextView iSee;

  @NonNull
  public final TextView msgContent;

  private DialogMonitoringInterruptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dialogTop, @NonNull TextView iSee, @NonNull TextView msgContent) {
    this.rootView = rootView;
    this.dialogTop = dialogTop;
    this.iSee = iSee;
    this.msgContent = msgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonitoringInterruptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonitoringInterruptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so attachment is driven only by the flag and the addView call below.
    // Even so, parent still supplies layout params, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_monitoring_interruption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonitoringInterruptionBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that failed to resolve.
    int id;
    // Only the first gap is reported. A layout lacking both dialog_top and msgContent fails on
    // dialog_top, because that id is checked first.
    missingId: {
      id = R.id.dialog_top;
      LinearLayout dialogTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogTop == null) {
        break missingId;
      }

      id = R.id.i_see;
      TextView iSee = ViewBindings.findChildViewById(rootView, id);
      if (iSee == null) {
        break missingId;
      }

      id = R.id.msgContent;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException after
      // every child was found.
      return new DialogMonitoringInterruptionBinding((ConstraintLayout) rootView, dialogTop, iSee,
          msgContent);
    }
    // Only a break reaches here, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
