/*
 * Gives typed access to the shopping mall layout: a ConstraintLayout root with a FrameLayout
 * container, a status bar view and an included top-bar layout. The inflate overloads build the
 * layout and then call bind. bind finds the three children and turns the included one into an
 * ActivityTopviewBinding before constructing the result. Any missing ID ends binding with a
 * NullPointerException that names it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityShoppingMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final View statusBar;

  /**
   * Holds the binding of the included top layout, not its view. Call getRoot() on it to get the
   * view.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  private ActivityShoppingMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull View statusBar,
      @NonNull ActivityTopviewBinding topConlayout) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.statusBar = statusBar;
    this.topConlayout = topConlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The manual addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shopping_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingMallBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // If fragmentLayout is absent, id stays R.id.fragmentLayout, and statusBar and topConlayout
    // are never looked up.
    missingId: {
      id = R.id.fragmentLayout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // Binding the included layout can throw for IDs missing inside it. That exception leaves
      // this method directly, without the message below.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityShoppingMallBinding((ConstraintLayout) rootView, fragmentLayout,
          statusBar, binding_topConlayout);
    }
    // Uses the last ID set before the break, converted to package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
