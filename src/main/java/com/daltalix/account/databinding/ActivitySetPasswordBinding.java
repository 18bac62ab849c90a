/*
 * Binds the activity_set_password layout: two TextViews, two EditTexts and two plain Views under a
 * ConstraintLayout root. The inflate overloads load the layout and then call bind. bind fetches
 * the six children by id in a fixed order and either returns a binding with every field set or
 * throws naming the first absent id. The binding only keeps references; reading input and handling
 * clicks are left to whoever holds it.
 */
package com.daltalix.account.databinding;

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

import com.daltalix.account.R;

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePassword;

  /**
   * The EditText fields expose getText() for entered values; nothing here reads or validates them.
   */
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

  private ActivitySetPasswordBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null. If attachToParent is true and parent is
    // null, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.changePassword;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.edPhone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.edSms;
      EditText edSms = ViewBindings.findChildViewById(rootView, id);
      if (edSms == null) {
        break missingId;
      }

      // This id is send_sms in snake_case while the others here are camelCase, so the field name
      // comes out as sendSms.
      id = R.id.send_sms;
      TextView sendSms = ViewBindings.findChildViewById(rootView, id);
      if (sendSms == null) {
        break missingId;
      }

      // viewPhone and viewSms only need to exist; because they are typed as View, any widget type
      // passes.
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

      // Arguments follow the constructor order, which matches the lookup order above. Swapping two
      // same-typed ones, such as edPhone and edSms, would still compile and bind each field to the
      // wrong view.
      return new ActivitySetPasswordBinding((ConstraintLayout) rootView, changePassword, edPhone,
          edSms, sendSms, viewPhone, viewSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
