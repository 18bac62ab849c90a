/*
 * Binds the dialog_consent_agree layout: a ConstraintLayout root with a divider view and four
 * TextViews. Control always runs from inflate into bind. bind looks up children in a fixed order,
 * then either constructs the binding or throws NullPointerException naming the missing id. The
 * fields are final and non-null once built, so callers never need null checks.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

/**
 * Views of dialog_consent_agree: title, the consent link, the two buttons and the divider between
 * them.
 */
public final class DialogConsentAgreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view with id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvJumpUrl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, which guarantees every argument is non-null.
   */
  private DialogConsentAgreeBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvJumpUrl,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvJumpUrl = tvJumpUrl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching. The root's XML layout
   * params are not applied until the view is added to a parent.
   */
  @NonNull
  public static DialogConsentAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConsentAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's root, not the parent.
    View root = inflater.inflate(R.layout.dialog_consent_agree, parent, false);
    // parent is nullable in the signature, but here it is used without a check. attachToParent
    // true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConsentAgreeBinding bind(@NonNull View rootView) {
    int id;
    // The order is line, tvCancel, tvConfirm, tvJumpUrl, tvTitle. When several children are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.tvJumpUrl;
      TextView tvJumpUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpUrl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new DialogConsentAgreeBinding((ConstraintLayout) rootView, line, tvCancel, tvConfirm,
          tvJumpUrl, tvTitle);
    }
    // For example, if only tvJumpUrl is absent, lookups one to three succeed, the fourth breaks,
    // and the message names the tvJumpUrl resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
