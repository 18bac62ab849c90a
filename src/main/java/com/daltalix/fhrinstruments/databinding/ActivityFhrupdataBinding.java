/*
 * Binds the activity_fhrupdata layout, whose root is a LinearLayout, to eight typed fields, one of
 * them the custom MyView. Either inflate overload inflates without attaching, optionally adds the
 * result to the parent, and passes it to bind. bind looks up the eight ids in declaration order
 * and returns a binding only if all are present; otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.fetalheart.view.MyView;

public final class ActivityFhrupdataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final TextView doctorTi;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as the project's own MyView class; the lookup for mv assigns into this type, so a view
   * of another class under that id fails with a ClassCastException.
   */
  @NonNull
  public final MyView mv;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView txtTitle;

  private ActivityFhrupdataBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnLeft,
      @NonNull TextView doctorTi, @NonNull ImageView ivIcon, @NonNull MyView mv,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvNum, @NonNull TextView tvState,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.doctorTi = doctorTi;
    this.ivIcon = ivIcon;
    this.mv = mv;
    this.topLayout = topLayout;
    this.tvNum = tvNum;
    this.tvState = tvState;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFhrupdataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root element's layout_ attributes are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhrupdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used here only for layout parameters; attachToParent true
    // requires a non-null parent, because the view is added to it directly below.
    View root = inflater.inflate(R.layout.activity_fhrupdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFhrupdataBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A missing view breaks out of this block with id still set to it. For example, if tv_num is
    // absent, btnLeft through top_layout were found, the lookups for tv_state and txtTitle never
    // run, and the message names tv_num.
    missingId: {
      id = R.id.btnLeft;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.doctor_ti;
      TextView doctorTi = ViewBindings.findChildViewById(rootView, id);
      if (doctorTi == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mv;
      MyView mv = ViewBindings.findChildViewById(rootView, id);
      if (mv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the root is cast to LinearLayout to match
      // the narrowed return type of getRoot.
      return new ActivityFhrupdataBinding((LinearLayout) rootView, btnLeft, doctorTi, ivIcon, mv,
          topLayout, tvNum, tvState, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
