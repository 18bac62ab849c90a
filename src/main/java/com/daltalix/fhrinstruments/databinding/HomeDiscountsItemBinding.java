/*
 * Binds the home_discounts_item layout to a container, a RecyclerView, a title TextView and a
 * plain View label. inflate creates the tree, or the caller passes an existing root to bind. bind
 * looks up the four children in a fixed order and constructs the object only when none is missing.
 * The binding only holds references: nothing here sets an adapter or layout manager on the
 * RecyclerView.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class HomeDiscountsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDiscounts;

  /**
   * Only found and stored here; its adapter and contents are left to whoever uses this binding.
   */
  @NonNull
  public final RecyclerView discountsRecycler;

  @NonNull
  public final TextView tvDiscountsTitle;

  /**
   * Declared as plain View, so whatever view carries view_label is accepted regardless of its
   * class.
   */
  @NonNull
  public final View viewLabel;

  private HomeDiscountsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDiscounts, @NonNull RecyclerView discountsRecycler,
      @NonNull TextView tvDiscountsTitle, @NonNull View viewLabel) {
    this.rootView = rootView;
    this.clDiscounts = clDiscounts;
    this.discountsRecycler = discountsRecycler;
    this.tvDiscountsTitle = tvDiscountsTitle;
    this.viewLabel = viewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDiscountsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDiscountsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lends it layout params without attaching; root is added only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_discounts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDiscountsItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path knows which id gave null.
    int id;
    // Each null result breaks out of the block and skips the return; if cl_discounts exists but
    // discounts_recycler does not, the exception reports discounts_recycler.
    missingId: {
      id = R.id.cl_discounts;
      ConstraintLayout clDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (clDiscounts == null) {
        break missingId;
      }

      id = R.id.discounts_recycler;
      RecyclerView discountsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (discountsRecycler == null) {
        break missingId;
      }

      id = R.id.tv_discounts_title;
      TextView tvDiscountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountsTitle == null) {
        break missingId;
      }

      id = R.id.view_label;
      View viewLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new HomeDiscountsItemBinding((ConstraintLayout) rootView, clDiscounts,
          discountsRecycler, tvDiscountsTitle, viewLabel);
    }
    // Converts the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
