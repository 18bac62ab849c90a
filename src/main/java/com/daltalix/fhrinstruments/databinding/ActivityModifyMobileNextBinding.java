/*
 * Binds the next step of the modify-mobile layout to six typed children under a ConstraintLayout
 * root. changePassword and sendSms are TextViews, edPhone and edSms are EditTexts, and viewPhone
 * and viewSms are plain views. The inflate overloads build the tree and delegate to bind, which
 * checks each child in field order. It either returns a binding holding all six or throws
 * NullPointerException naming the first absent id. The binding holds only these final references
 * and the root.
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

public final class ActivityModifyMobileNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final EditText edSms;

  @NonNull
  public final TextView sendSms;

  @NonNull
  public final View viewPhone;

  @NonNull
  public final View viewSms;

  private ActivityModifyMobileNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePassword, @NonNull EditText edPhone, @NonNull EditText edSms,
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
  public static ActivityModifyMobileNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyMobileNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent provide layout params, while addView
    // below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_modify_mobile_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyMobileNextBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // id is reassigned before every lookup, so the break always carries the first absent view. If
    // all views through send_sms are found but viewPhone is not, the message names viewPhone and
    // viewSms is never checked.
    missingId: {
      id = R.id.changePassword;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.edPhone;
      // edPhone is an EditText here, unlike the TextView bound to the same id in
      // ActivityModifyMobileBinding. The lookup's result takes the declared variable type, so a
      // layout whose edPhone is not an EditText fails with ClassCastException.
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.edSms;
      EditText edSms = ViewBindings.findChildViewById(rootView, id);
      if (edSms == null) {
        break missingId;
      }

      // The field sendSms comes from the id send_sms; the two names must stay matched if either
      // changes.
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

      // The root cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityModifyMobileNextBinding((ConstraintLayout) rootView, changePassword,
          edPhone, edSms, sendSms, viewPhone, viewSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
