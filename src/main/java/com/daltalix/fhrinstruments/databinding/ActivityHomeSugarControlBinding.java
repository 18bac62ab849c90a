/*
 * Binds the sugar control layout, whose root is a ConstraintLayout holding a FrameLayout, a
 * RecyclerView, a LinearLayout, two TextViews and an ImageView. inflate inflates the layout and
 * passes it to bind, which finds the six children by id and stores them in final fields. If any
 * child is absent, bind throws NullPointerException naming the first absent id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityHomeSugarControlBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots elsewhere, this root is a ConstraintLayout, so bind casts to
   * that type and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * Only the view reference is held here. Setting an adapter or layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  /**
   * bind requires the view under id tvBack to be an ImageView or a subclass, since the field is
   * typed as ImageView.
   */
  @NonNull
  public final ImageView tvBack;

  private ActivityHomeSugarControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchView, @NonNull TextView tip1, @NonNull TextView tip2,
      @NonNull ImageView tvBack) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSugarControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSugarControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and a non-null parent only supplies layout params.
    // Passing attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_home_sugar_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSugarControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout id is search_view, while the field uses the camel-case name searchView.
      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // All six lookups succeeded at this point. The ConstraintLayout cast fails if the root
      // element is another type.
      return new ActivityHomeSugarControlBinding((ConstraintLayout) rootView, flTitle, recyclerView,
          searchView, tip1, tip2, tvBack);
    }
    // Reached through a break. The name comes back as package:type/name, so a missing tip2, for
    // instance, appears as ...:id/tip2 in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
