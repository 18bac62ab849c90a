/*
 * Gives typed access to the three views of the home_searcher layout, whose root is a
 * ConstraintLayout. The inflate methods inflate the layout and pass its root to bind. bind looks
 * up circle, rl_search_food and tvCheck in that order and builds the binding only when all three
 * are found.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class HomeSearcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circle;

  @NonNull
  public final LinearLayout rlSearchFood;

  @NonNull
  public final TextView tvCheck;

  private HomeSearcherBinding(@NonNull ConstraintLayout rootView, @NonNull TextView circle,
      @NonNull LinearLayout rlSearchFood, @NonNull TextView tvCheck) {
    this.rootView = rootView;
    this.circle = circle;
    this.rlSearchFood = rlSearchFood;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearcherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_searcher, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearcherBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.circle;
      TextView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.rl_search_food;
      LinearLayout rlSearchFood = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchFood == null) {
        break missingId;
      }

      // Each id is stored before its lookup. If only tvCheck is missing, the block breaks here
      // with id still equal to R.id.tvCheck.
      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new HomeSearcherBinding((ConstraintLayout) rootView, circle, rlSearchFood, tvCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
