/*
 * Typed access to the thirteen views of the activity_login layout. Both inflate methods build the
 * view tree and pass it to bind. bind looks up each view by id in the order of the fields and
 * stops at the first id it cannot find. It then throws a NullPointerException that names that id,
 * so an instance exists only when every view was found. Any id, or widget type, that the layout
 * renames, removes or changes must be matched in bind.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

/**
 * Views of activity_login: phone and code (or password) inputs, the login and mode buttons, and
 * the agreement row.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a layout with a
   * different root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CheckBox, so the view with id checkbox_agreement must be a CheckBox or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final TextView forgetPassword;

  /**
   * Bound from the id imgWet and typed as ImageView; an ImageButton there would still bind, since
   * it extends ImageView.
   */
  @NonNull
  public final ImageView imgWet;

  @NonNull
  public final ImageView loginSee;

  @NonNull
  public final TextView oneTouchLogin;

  @NonNull
  public final TextView passwordLogin;

  /**
   * Typed as EditText, so the layout may use EditText or any subclass for phone. A plain TextView
   * there makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView sendSms;

  /**
   * Typed as EditText in the same way as phone, but bound from the camel-case id smsCode, unlike
   * most ids here, which use underscores.
   */
  @NonNull
  public final EditText smsCode;

  /**
   * Typed as TextView, so a Button with id tv_login would also bind, since Button extends
   * TextView.
   */
  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPleaseEnter;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvUnregistered;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxAgreement, @NonNull TextView forgetPassword,
      @NonNull ImageView imgWet, @NonNull ImageView loginSee, @NonNull TextView oneTouchLogin,
      @NonNull TextView passwordLogin, @NonNull EditText phone, @NonNull TextView sendSms,
      @NonNull EditText smsCode, @NonNull TextView tvLogin, @NonNull TextView tvPleaseEnter,
      @NonNull TextView tvProtocol, @NonNull TextView tvUnregistered) {
    this.rootView = rootView;
    this.checkboxAgreement = checkboxAgreement;
    this.forgetPassword = forgetPassword;
    this.imgWet = imgWet;
    this.loginSee = loginSee;
    this.oneTouchLogin = oneTouchLogin;
    this.passwordLogin = passwordLogin;
    this.phone = phone;
    this.sendSms = sendSms;
    this.smsCode = smsCode;
    this.tvLogin = tvLogin;
    this.tvPleaseEnter = tvPleaseEnter;
    this.tvProtocol = tvProtocol;
    this.tvUnregistered = tvUnregistered;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied until the view is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. attachToParent true therefore
    // needs a non-null parent, and the same root reaches bind either way.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labelled block leaves id
    // naming the missing view. For example, if phone is absent, the seven lookups after it never
    // run and the message names phone.
    missingId: {
      id = R.id.checkbox_agreement;
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.imgWet;
      ImageView imgWet = ViewBindings.findChildViewById(rootView, id);
      if (imgWet == null) {
        break missingId;
      }

      id = R.id.login_see;
      ImageView loginSee = ViewBindings.findChildViewById(rootView, id);
      if (loginSee == null) {
        break missingId;
      }

      id = R.id.one_touch_login;
      TextView oneTouchLogin = ViewBindings.findChildViewById(rootView, id);
      if (oneTouchLogin == null) {
        break missingId;
      }

      id = R.id.password_login;
      TextView passwordLogin = ViewBindings.findChildViewById(rootView, id);
      if (passwordLogin == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.send_sms;
      TextView sendSms = ViewBindings.findChildViewById(rootView, id);
      if (sendSms == null) {
        break missingId;
      }

      id = R.id.smsCode;
      EditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_please_enter;
      TextView tvPleaseEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseEnter == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_unregistered;
      TextView tvUnregistered = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregistered == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed, which is why the fields can be marked
      // @NonNull.
      return new ActivityLoginBinding((ConstraintLayout) rootView, checkboxAgreement,
          forgetPassword, imgWet, loginSee, oneTouchLogin, passwordLogin, phone, sendSms, smsCode,
          tvLogin, tvPleaseEnter, tvProtocol, tvUnregistered);
    }
    // getResourceName turns the int id into its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
