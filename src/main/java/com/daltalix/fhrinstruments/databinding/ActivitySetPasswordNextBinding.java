/*
 * Gives typed access to the seven child views of the second set-password layout, among them a
 * password field, an image, a LinearLayout and three labels. Views enter through bind, either
 * directly or after one of the inflate overloads has built the layout. bind resolves the children
 * in a fixed order and hands them to the private constructor, so every public field is final and
 * non-null once construction succeeds. Any missing ID stops binding with a NullPointerException
 * that names that ID.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivitySetPasswordNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final ImageView imagePassword;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView setPassword;

  @NonNull
  public final View viewPassword;

  /**
   * Private, so bind is the only route to an instance, and every argument has already been
   * null-checked.
   */
  private ActivitySetPasswordNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePassword, @NonNull TextView contentTitle,
      @NonNull EditText edPassword, @NonNull ImageView imagePassword,
      @NonNull LinearLayout llPassword, @NonNull TextView setPassword,
      @NonNull View viewPassword) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.contentTitle = contentTitle;
    this.edPassword = edPassword;
    this.imagePassword = imagePassword;
    this.llPassword = llPassword;
    this.setPassword = setPassword;
    this.viewPassword = viewPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach keeps the parent's layout params
    // without adding the view. The manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_password_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordNextBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // Only the first missing view is reported. If imagePassword is absent, id stays
    // R.id.imagePassword, and llPassword, setPassword and viewPassword are never looked up, even
    // if they are absent too.
    missingId: {
      id = R.id.changePassword;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.edPassword;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.imagePassword;
      ImageView imagePassword = ViewBindings.findChildViewById(rootView, id);
      if (imagePassword == null) {
        break missingId;
      }

      id = R.id.llPassword;
      // The lookup result is cast to LinearLayout on assignment. A view that has this ID but is of
      // another type throws ClassCastException here instead of breaking out to the missing-ID
      // message.
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.setPassword;
      TextView setPassword = ViewBindings.findChildViewById(rootView, id);
      if (setPassword == null) {
        break missingId;
      }

      id = R.id.viewPassword;
      View viewPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewPassword == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // seven lookups have succeeded.
      return new ActivitySetPasswordNextBinding((ConstraintLayout) rootView, changePassword,
          contentTitle, edPassword, imagePassword, llPassword, setPassword, viewPassword);
    }
    // The message is built from the resource name of whichever ID was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
