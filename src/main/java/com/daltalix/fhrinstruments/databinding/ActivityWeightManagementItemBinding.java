/*
 * Binds a small layout with a ConstraintLayout root and two TextViews, number and userid. Both
 * inflate overloads call bind, which looks up number and then userid, and either returns the
 * binding or throws for the first ID that is absent.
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

@SuppressWarnings("JavaDoc")
public final class ActivityWeightManagementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView userid;

  private ActivityWeightManagementItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView number, @NonNull TextView userid) {
    this.rootView = rootView;
    this.number = number;
    this.userid = userid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params that suit that
    // parent without adding it, and leaves the caller to decide when the view is attached.
    View root = inflater.inflate(R.layout.activity_weight_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightManagementItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.userid;
      TextView userid = ViewBindings.findChildViewById(rootView, id);
      if (userid == null) {
        break missingId;
      }

      return new ActivityWeightManagementItemBinding((ConstraintLayout) rootView, number, userid);
    }
    // If number is missing, userid is never looked up and the message names number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
