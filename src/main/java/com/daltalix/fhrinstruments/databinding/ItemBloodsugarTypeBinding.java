/*
 * Wraps the item_bloodsugar_type layout, exposing a name label and a plain View alongside the
 * ConstraintLayout root. inflate delegates to bind, which requires both children. If either is
 * absent, bind throws naming it.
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

import com.daltalix.fhrinstruments.R;

public final class ItemBloodsugarTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any widget carrying this id satisfies it.
   */
  @NonNull
  public final View view;

  private ItemBloodsugarTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName,
      @NonNull View view) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodsugarTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodsugarTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through the addView below, and
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bloodsugar_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodsugarTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Only absence fails this check, because the target type is View; for tv_name, a child of
      // another type would fail on the TextView assignment instead.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemBloodsugarTypeBinding((ConstraintLayout) rootView, tvName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
