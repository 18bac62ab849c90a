/*
 * Binds one item layout of the cancellation screen: a name label and a view called viewCircle
 * inside a ConstraintLayout root. inflate creates the item from its layout, and bind resolves both
 * children, throwing with the missing ID's name if either is absent.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityCancellationAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewCircle;

  private ActivityCancellationAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvName, @NonNull View viewCircle) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the item is added to parent immediately. With false, parent only
   * supplies layout params and the caller decides when to add the root.
   */
  @NonNull
  public static ActivityCancellationAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancellation_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tvName before viewCircle, so if both are missing the message names tvName. The root
   * must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityCancellationAccountItemBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewCircle;
      View viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      return new ActivityCancellationAccountItemBinding((ConstraintLayout) rootView, tvName,
          viewCircle);
    }
    // Recovers the readable resource name of the failed ID for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
