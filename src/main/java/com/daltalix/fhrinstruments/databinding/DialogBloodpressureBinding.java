/*
 * Binds the dialog_bloodpressure layout, giving callers direct references to its LinearLayouts,
 * its three WheelView pickers and two TextViews. Both inflate overloads create the view tree and
 * delegate to bind. bind resolves nine required views under the root in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The binding adds no behaviour of its
 * own; it only keeps those views reachable through its fields.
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

public final class DialogBloodpressureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llToptitle;

  @NonNull
  public final LinearLayout llWheelview;

  @NonNull
  public final LinearLayout llWheelview1;

  @NonNull
  public final LinearLayout llWheelview2;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvCannel;

  /**
   * Three WheelView fields, each bound by its own id. bind sets no items or listeners on them, so
   * each wheel shows only what the caller later gives it.
   */
  @NonNull
  public final WheelView wheelview;

  @NonNull
  public final WheelView wheelview1;

  @NonNull
  public final WheelView wheelview2;

  /**
   * Reached only from bind once all nine lookups succeeded, so no field is ever null.
   */
  private DialogBloodpressureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llToptitle, @NonNull LinearLayout llWheelview,
      @NonNull LinearLayout llWheelview1, @NonNull LinearLayout llWheelview2,
      @NonNull TextView submit, @NonNull TextView tvCannel, @NonNull WheelView wheelview,
      @NonNull WheelView wheelview1, @NonNull WheelView wheelview2) {
    this.rootView = rootView;
    this.llToptitle = llToptitle;
    this.llWheelview = llWheelview;
    this.llWheelview1 = llWheelview1;
    this.llWheelview2 = llWheelview2;
    this.submit = submit;
    this.tvCannel = tvCannel;
    this.wheelview = wheelview;
    this.wheelview1 = wheelview1;
    this.wheelview2 = wheelview2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBloodpressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so addView is never reached and the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBloodpressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bloodpressure, parent, false);
    // parent is dereferenced only here, so a null parent is allowed as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBloodpressureBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The first null lookup leaves this block with id still set to that view's id. Example: if
    // ll_toptitle and ll_wheelview are found but ll_wheelview1 is not, the message names
    // ll_wheelview1 and the six later ids are never looked up.
    missingId: {
      id = R.id.ll_toptitle;
      LinearLayout llToptitle = ViewBindings.findChildViewById(rootView, id);
      if (llToptitle == null) {
        break missingId;
      }

      id = R.id.ll_wheelview;
      LinearLayout llWheelview = ViewBindings.findChildViewById(rootView, id);
      if (llWheelview == null) {
        break missingId;
      }

      id = R.id.ll_wheelview1;
      LinearLayout llWheelview1 = ViewBindings.findChildViewById(rootView, id);
      if (llWheelview1 == null) {
        break missingId;
      }

      id = R.id.ll_wheelview2;
      LinearLayout llWheelview2 = ViewBindings.findChildViewById(rootView, id);
      if (llWheelview2 == null) {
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
      WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      id = R.id.wheelview1;
      WheelView wheelview1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelview1 == null) {
        break missingId;
      }

      id = R.id.wheelview2;
      WheelView wheelview2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelview2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup; a root of another type throws
      // ClassCastException here.
      return new DialogBloodpressureBinding((ConstraintLayout) rootView, llToptitle, llWheelview,
          llWheelview1, llWheelview2, submit, tvCannel, wheelview, wheelview1, wheelview2);
    }
    // Reached only through a break, so id always belongs to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
