/*
 * Holds typed references to the four views of the activity_perfect_user_data_new_production
 * layout: one Button and three TextViews under a ConstraintLayout root. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both routes end in
 * bind, which looks up each child by id and builds the instance only when all four are found. The
 * fields are final and set once in the private constructor, so a binding never changes which views
 * it points to.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

public final class ActivityPerfectUserDataNewProductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProduction;

  @NonNull
  public final TextView hitProduction;

  @NonNull
  public final TextView tvProduction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null.
   */
  private ActivityPerfectUserDataNewProductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProduction, @NonNull TextView hitProduction,
      @NonNull TextView tvProduction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnProduction = btnProduction;
    this.hitProduction = hitProduction;
    this.tvProduction = tvProduction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectUserDataNewProductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectUserDataNewProductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added afterwards, and
    // a null parent then fails on addView.
    View root = inflater.inflate(R.layout.activity_perfect_user_data_new_production, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectUserDataNewProductionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnProduction;
      Button btnProduction = ViewBindings.findChildViewById(rootView, id);
      if (btnProduction == null) {
        break missingId;
      }

      id = R.id.hitProduction;
      TextView hitProduction = ViewBindings.findChildViewById(rootView, id);
      if (hitProduction == null) {
        break missingId;
      }

      id = R.id.tvProduction;
      TextView tvProduction = ViewBindings.findChildViewById(rootView, id);
      if (tvProduction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPerfectUserDataNewProductionBinding((ConstraintLayout) rootView,
          btnProduction, hitProduction, tvProduction, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
