/*
 * Gives typed access to the shopping cart layout, whose root is a RelativeLayout. It holds a
 * background image, a RecyclerView inside a SmartRefreshLayout, a status bar view and an included
 * top-bar layout. bind resolves the four plain children, then hands the included view to
 * ActivityTopviewBinding.bind, so the topConlayout field holds a nested binding, not a view. Both
 * inflate overloads end in bind, and any missing ID ends binding with an exception.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityShoppingCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView recyclerViews;

  @NonNull
  public final SmartRefreshLayout smartRefreshlayout;

  @NonNull
  public final View statusbar;

  /**
   * Holds the binding of the included top layout. Its root view is reached through
   * topConlayout.getRoot().
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  private ActivityShoppingCartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull RecyclerView recyclerViews, @NonNull SmartRefreshLayout smartRefreshlayout,
      @NonNull View statusbar, @NonNull ActivityTopviewBinding topConlayout) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.recyclerViews = recyclerViews;
    this.smartRefreshlayout = smartRefreshlayout;
    this.statusbar = statusbar;
    this.topConlayout = topConlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent container, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and parent only supplies layout params. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingCartBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // Lookups run in this order, and the first absent one stops the chain. For example, if
    // smartRefreshlayout is absent, id is left as R.id.smartRefreshlayout, and statusbar and
    // topConlayout are not searched for.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.recyclerViews;
      RecyclerView recyclerViews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViews == null) {
        break missingId;
      }

      id = R.id.smartRefreshlayout;
      SmartRefreshLayout smartRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshlayout == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      // Typed only as View, because it is only passed on to the nested bind and is not stored
      // itself.
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. If one of them is missing, its
      // exception passes straight out of this method, and the message below is never built.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityShoppingCartBinding((RelativeLayout) rootView, ivBg, recyclerViews,
          smartRefreshlayout, statusbar, binding_topConlayout);
    }
    // Names the last ID that was set before the break, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
