/*
 * Binds the views of the dialog_history_pregnancy layout into one object with a field per view.
 * inflate builds the view tree and hands its root to bind, which looks up seven children by id and
 * passes them, with the root, to the private constructor. A caller that already holds an inflated
 * root can skip inflate and call bind directly. Every field is final, so a binding keeps pointing
 * at the same views for its whole life.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.daltalix.account.R;

public final class DialogHistoryPregnancyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llToptitle;

  @NonNull
  public final LinearLayout llWheelview;

  @NonNull
  public final LinearLayout llWheelview1;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvCannel;

  @NonNull
  public final WheelView wheelview;

  @NonNull
  public final WheelView wheelview1;

  /**
   * Only bind calls this, and only after every lookup has found its view, so none of the fields is
   * null.
   */
  private DialogHistoryPregnancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llToptitle, @NonNull LinearLayout llWheelview,
      @NonNull LinearLayout llWheelview1, @NonNull TextView submit, @NonNull TextView tvCannel,
      @NonNull WheelView wheelview, @NonNull WheelView wheelview1) {
    this.rootView = rootView;
    this.llToptitle = llToptitle;
    this.llWheelview = llWheelview;
    this.llWheelview1 = llWheelview1;
    this.submit = submit;
    this.tvCannel = tvCannel;
    this.wheelview = wheelview;
    this.wheelview1 = wheelview1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHistoryPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached anywhere and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHistoryPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view. The parent is passed only so it can supply
    // layout params for the root, and attaching is done by hand below. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_history_pregnancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHistoryPregnancyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order and stop at the first miss, so only that id is reported, even
    // when several views are absent. For example, with ll_wheelview absent, id still holds
    // R.id.ll_wheelview at the break.
    missingId: {
      id = R.id.ll_toptitle;
      LinearLayout llToptitle = rootView.findViewById(id);
      if (llToptitle == null) {
        break missingId;
      }

      id = R.id.ll_wheelview;
      LinearLayout llWheelview = rootView.findViewById(id);
      if (llWheelview == null) {
        break missingId;
      }

      id = R.id.ll_wheelview1;
      LinearLayout llWheelview1 = rootView.findViewById(id);
      if (llWheelview1 == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvCannel;
      TextView tvCannel = rootView.findViewById(id);
      if (tvCannel == null) {
        break missingId;
      }

      id = R.id.wheelview;
      WheelView wheelview = rootView.findViewById(id);
      if (wheelview == null) {
        break missingId;
      }

      id = R.id.wheelview1;
      WheelView wheelview1 = rootView.findViewById(id);
      if (wheelview1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogHistoryPregnancyBinding((ConstraintLayout) rootView, llToptitle, llWheelview,
          llWheelview1, submit, tvCannel, wheelview, wheelview1);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
