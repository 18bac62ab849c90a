/*
 * Binds the refund_instruct_dialog layout to typed fields: a LinearLayout root holding an inner
 * LinearLayout and seven TextViews. inflate builds the tree and hands the root to bind, which
 * looks up each child by id in a fixed order and passes them to the private constructor. The first
 * absent id stops the search and is named in a NullPointerException. The binding only holds
 * references and sets nothing on the views.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

/**
 * Every field is final and set once by the private constructor, so a binding always refers to one
 * inflated tree.
 */
public final class RefundInstructDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llExpressInfoLl;

  @NonNull
  public final TextView llExpressInfoText;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView receiver;

  @NonNull
  public final TextView title;

  private RefundInstructDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llExpressInfoLl, @NonNull TextView llExpressInfoText,
      @NonNull TextView message, @NonNull TextView negativeButton, @NonNull TextView phone,
      @NonNull TextView positiveButton, @NonNull TextView receiver, @NonNull TextView title) {
    this.rootView = rootView;
    this.llExpressInfoLl = llExpressInfoLl;
    this.llExpressInfoText = llExpressInfoText;
    this.message = message;
    this.negativeButton = negativeButton;
    this.phone = phone;
    this.positiveButton = positiveButton;
    this.receiver = receiver;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundInstructDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundInstructDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root layout params
    // from the parent while still returning the root itself. With a null parent, as from the
    // one-argument inflate, the root gets no params from a parent.
    View root = inflater.inflate(R.layout.refund_instruct_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundInstructDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookups run in the order below. If both phone and receiver are missing, id is R.id.phone
    // when control leaves, so only that one is reported.
    missingId: {
      id = R.id.ll_express_info_ll;
      LinearLayout llExpressInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (llExpressInfoLl == null) {
        break missingId;
      }

      id = R.id.ll_express_info_text;
      TextView llExpressInfoText = ViewBindings.findChildViewById(rootView, id);
      if (llExpressInfoText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // These are read as TextView, so the view with this id must be a TextView or subclass, or
      // the assignment throws ClassCastException.
      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new RefundInstructDialogBinding((LinearLayout) rootView, llExpressInfoLl,
          llExpressInfoText, message, negativeButton, phone, positiveButton, receiver, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
