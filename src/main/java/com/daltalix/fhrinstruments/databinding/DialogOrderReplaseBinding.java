/*
 * Binds the dialog_order_replase layout, whose children include a WheelView from the
 * com.contrarywind.view library. inflate produces the view tree and passes its root to bind. bind
 * finds four children by id, in declaration order, and builds the binding, or throws
 * NullPointerException naming the first id it could not find.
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

import com.contrarywind.view.WheelView;
import com.daltalix.fhrinstruments.R;

public final class DialogOrderReplaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llToptitle;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvCannel;

  @NonNull
  public final WheelView wheelview;

  private DialogOrderReplaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llToptitle, @NonNull TextView submit, @NonNull TextView tvCannel,
      @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.llToptitle = llToptitle;
    this.submit = submit;
    this.tvCannel = tvCannel;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderReplaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderReplaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the flag check below does, and it needs a non-null parent
    // when true.
    View root = inflater.inflate(R.layout.dialog_order_replase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderReplaseBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that failed to resolve.
    int id;
    // Example: if ll_toptitle and submit exist but tvCannel does not, the block exits with id =
    // R.id.tvCannel, and wheelview is never searched.
    missingId: {
      id = R.id.ll_toptitle;
      LinearLayout llToptitle = ViewBindings.findChildViewById(rootView, id);
      if (llToptitle == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvCannel;
      TextView tvCannel = ViewBindings.findChildViewById(rootView, id);
      if (tvCannel == null) {
        break missingId;
      }

      id = R.id.wheelview;
      // The found view is cast to WheelView on assignment; a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogOrderReplaseBinding((ConstraintLayout) rootView, llToptitle, submit,
          tvCannel, wheelview);
    }
    // The message carries the resource name of the id left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
