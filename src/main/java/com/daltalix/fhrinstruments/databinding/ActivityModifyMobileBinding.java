/*
 * Binds the modify-mobile layout to six typed children under a ConstraintLayout root.
 * changePassword, edPhone and sendSms are TextViews, edSms is an EditText, and viewPhone and
 * viewSms are plain views. The inflate overloads create the tree and pass it to bind, which looks
 * up the children in field order. It stops at the first absent one, throwing NullPointerException
 * with that id's resource name. A binding exists only when all six views are found, and its fields
 * are final.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityModifyMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView edPhone;

  @NonNull
  public final EditText edSms;

  @NonNull
  public final TextView sendSms;

  @NonNull
  public final View viewPhone;

  @NonNull
  public final View viewSms;

  private ActivityModifyMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePassword, @NonNull TextView edPhone, @NonNull EditText edSms,
      @NonNull TextView sendSms, @NonNull View viewPhone, @NonNull View viewSms) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.edPhone = edPhone;
    this.edSms = edSms;
    this.sendSms = sendSms;
    this.viewPhone = viewPhone;
    this.viewSms = viewSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyMobileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the first missing
    // view. For example, with changePassword and edPhone found but edSms absent, the message
    // carries edSms's resource name and the later views are never checked.
    missingId: {
      id = R.id.changePassword;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.edPhone;
      // edPhone is typed as TextView here, so callers get only TextView methods on it.
      TextView edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.edSms;
      EditText edSms = ViewBindings.findChildViewById(rootView, id);
      if (edSms == null) {
        break missingId;
      }

      // The field sendSms is found through the id send_sms, so renaming either side must keep the
      // pair matched.
      id = R.id.send_sms;
      TextView sendSms = ViewBindings.findChildViewById(rootView, id);
      if (sendSms == null) {
        break missingId;
      }

      id = R.id.viewPhone;
      View viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.viewSms;
      View viewSms = ViewBindings.findChildViewById(rootView, id);
      if (viewSms == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityModifyMobileBinding((ConstraintLayout) rootView, changePassword, edPhone,
          edSms, sendSms, viewPhone, viewSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
