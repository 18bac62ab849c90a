/*
 * Builds a typed holder for the views of the fetal_heart_save_dialog layout. inflate creates the
 * layout and passes its root to bind, which looks up eight child views by id in order and stops at
 * the first one missing. When all eight are found, bind returns a holder with final fields for the
 * date input and icon, the divider text views, the centre layout and the cancel, save and title
 * texts; getRoot returns the RelativeLayout root. A missing id throws a NullPointerException
 * naming that resource.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class FetalHeartSaveDialogBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout, and is returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final TextView line;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLinehorizon;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and only after all eight lookups have
   * succeeded.
   */
  private FetalHeartSaveDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText etDate,
      @NonNull ImageView ivDate, @NonNull TextView line, @NonNull RelativeLayout rlCenter,
      @NonNull TextView tvCancel, @NonNull TextView tvLinehorizon, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etDate = etDate;
    this.ivDate = ivDate;
    this.line = line;
    this.rlCenter = rlCenter;
    this.tvCancel = tvCancel;
    this.tvLinehorizon = tvLinehorizon;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetalHeartSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetalHeartSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters, and attachToRoot is false, so the result is
    // always the dialog's own root. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fetal_heart_save_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetalHeartSaveDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order, so with several ids missing, only the earliest one is
    // reported.
    missingId: {
      id = R.id.etDate;
      // If the view with this id is not an EditText, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.ivDate;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rlCenter;
      RelativeLayout rlCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvLinehorizon;
      TextView tvLinehorizon = ViewBindings.findChildViewById(rootView, id);
      if (tvLinehorizon == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The dialog's root must be a RelativeLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new FetalHeartSaveDialogBinding((RelativeLayout) rootView, etDate, ivDate, line,
          rlCenter, tvCancel, tvLinehorizon, tvSave, tvTitle);
    }
    // If ivDate and tvSave are both missing, the lookups stop at ivDate, so the message names
    // ivDate alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
