/*
 * Binds the four image views of the guide_page_home_first layout to typed fields under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind fetches connect,
 * detail, firstNext and healthCard in that order. It returns a binding with all four or throws a
 * NullPointerException with the first missing id's resource name.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class GuidePageHomeFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connect;

  @NonNull
  public final ImageView detail;

  @NonNull
  public final ImageView firstNext;

  @NonNull
  public final ImageView healthCard;

  private GuidePageHomeFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connect, @NonNull ImageView detail, @NonNull ImageView firstNext,
      @NonNull ImageView healthCard) {
    this.rootView = rootView;
    this.connect = connect;
    this.detail = detail;
    this.firstNext = firstNext;
    this.healthCard = healthCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageHomeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePageHomeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_page_home_first, parent, false);
    // A true flag needs a non-null parent. Attaching after inflating keeps the layout root, not
    // the parent, as the view passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageHomeFirstBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each id is stored before its lookup, so after a break the message below names the missing
    // view.
    missingId: {
      id = R.id.connect;
      ImageView connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.detail;
      ImageView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.firstNext;
      ImageView firstNext = ViewBindings.findChildViewById(rootView, id);
      if (firstNext == null) {
        break missingId;
      }

      id = R.id.healthCard;
      ImageView healthCard = ViewBindings.findChildViewById(rootView, id);
      if (healthCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GuidePageHomeFirstBinding((ConstraintLayout) rootView, connect, detail, firstNext,
          healthCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
