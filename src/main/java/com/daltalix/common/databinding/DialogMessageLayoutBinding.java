/*
 * Wraps the dialog_message_layout layout, a ConstraintLayout with a close ImageView, a divider
 * View and four TextViews, in a typed binding. The inflate overloads create the tree and return
 * bind's result. bind resolves all six ids in a fixed order and stops at the first that is absent.
 * The private constructor then receives only non-null views, so the public fields can be used
 * without null checks.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

/**
 * Views of dialog_message_layout: title, message, close icon, the two buttons and the divider
 * between them.
 */
public final class DialogMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resource id iv_close. The name differs from the field's, so a search for ivClose will not find
   * the layout entry.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as View, so whatever view carries id line2 is accepted without a type check.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * All six child references plus the root are stored once and never reassigned.
   */
  private DialogMessageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull View line2, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line2 = line2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false. The resulting root has no LayoutParams until a parent
   * adds it.
   */
  @NonNull
  public static DialogMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is this layout's own top view and never the parent.
    View root = inflater.inflate(R.layout.dialog_message_layout, parent, false);
    // Attaching only on request. attachToParent true with parent null throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ivClose, line2, tvCancel, tvConfirm, tvMsg, tvTitle. Break leaves id at
    // whichever failed first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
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

      // tv_msg binds to field tvMsg. If this view is gone, the error message names tv_msg, not
      // tvMsg.
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens after the children are checked. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new DialogMessageLayoutBinding((ConstraintLayout) rootView, ivClose, line2, tvCancel,
          tvConfirm, tvMsg, tvTitle);
    }
    // NullPointerException is used for a missing view, carrying the resource name from the line
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
