/*
 * Binds the views of the agreement-confirm layout to typed fields. inflate creates the layout,
 * bind looks up each required child by id and builds the binding, and getRoot returns the
 * FrameLayout root. Lookups run in a fixed order and stop at the first missing view. That view is
 * reported by resource name in a NullPointerException.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

public final class ActivityAgreementConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTitle;

  private ActivityAgreementConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull View maskView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvPolicy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.maskView = maskView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPolicy = tvPolicy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout params declared on the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root itself when asked; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agreement_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new ActivityAgreementConfirmBinding((FrameLayout) rootView, dialogContainer, maskView,
          tvCancel, tvConfirm, tvPolicy, tvTitle);
    }
    // Example: if tvPolicy is absent, the four lookups before it succeed, id is R.id.tvPolicy
    // here, and tvTitle is never looked up; the message ends with tvPolicy's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
