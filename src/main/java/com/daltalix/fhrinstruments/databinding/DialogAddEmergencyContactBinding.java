/*
 * Gives typed access to the dialog_add_emergency_contact layout, which holds a Button, an
 * ImageView and three TextViews beneath a ConstraintLayout root. Every creation path ends in bind:
 * inflate(inflater) forwards to the three-argument overload with no parent, and that overload
 * inflates and optionally attaches. bind then verifies each ID in turn before calling the private
 * constructor. Because bind returns only after all five lookups succeed, every public field of a
 * returned instance refers to a view that was found.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogAddEmergencyContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button is a TextView subclass in Android. The view under this ID must be a Button, or a
   * subclass of it, for the lookup's cast to succeed.
   */
  @NonNull
  public final Button btnAge;

  @NonNull
  public final ImageView emergencyImage;

  @NonNull
  public final TextView emergencyTv;

  @NonNull
  public final TextView emergencyTvContent;

  @NonNull
  public final TextView emergencyTvTitle;

  private DialogAddEmergencyContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAge, @NonNull ImageView emergencyImage, @NonNull TextView emergencyTv,
      @NonNull TextView emergencyTvContent, @NonNull TextView emergencyTvTitle) {
    this.rootView = rootView;
    this.btnAge = btnAge;
    this.emergencyImage = emergencyImage;
    this.emergencyTv = emergencyTv;
    this.emergencyTvContent = emergencyTvContent;
    this.emergencyTvTitle = emergencyTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the return value equal to the layout root,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.dialog_add_emergency_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEmergencyContactBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAge;
      Button btnAge = ViewBindings.findChildViewById(rootView, id);
      if (btnAge == null) {
        break missingId;
      }

      id = R.id.emergencyImage;
      ImageView emergencyImage = ViewBindings.findChildViewById(rootView, id);
      if (emergencyImage == null) {
        break missingId;
      }

      id = R.id.emergencyTv;
      TextView emergencyTv = ViewBindings.findChildViewById(rootView, id);
      if (emergencyTv == null) {
        break missingId;
      }

      id = R.id.emergencyTvContent;
      TextView emergencyTvContent = ViewBindings.findChildViewById(rootView, id);
      if (emergencyTvContent == null) {
        break missingId;
      }

      id = R.id.emergencyTvTitle;
      TextView emergencyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (emergencyTvTitle == null) {
        break missingId;
      }

      return new DialogAddEmergencyContactBinding((ConstraintLayout) rootView, btnAge,
          emergencyImage, emergencyTv, emergencyTvContent, emergencyTvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
