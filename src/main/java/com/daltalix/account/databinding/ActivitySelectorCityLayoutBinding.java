/*
 * Gives typed access to the activity_selector_city_layout layout. It covers a TextView for search,
 * two ImageViews, a RecyclerView, a SideIndexBar, a TextView for the selected character and a
 * background View, all under a ConstraintLayout root. inflate creates the tree and passes it to
 * bind. bind walks the seven ids in field order and returns a filled binding, or throws on the
 * first id it cannot find. No adapter, listener or text is set here; the binding only holds
 * references.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;
import com.daltalix.common.widget.SideIndexBar;

public final class ActivitySelectorCityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideIndexBar slideBar;

  @NonNull
  public final TextView tvSelectedChar;

  /**
   * Typed as a plain View, so any widget type declared under view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  private ActivitySelectorCityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull RecyclerView recyclerView, @NonNull SideIndexBar slideBar,
      @NonNull TextView tvSelectedChar, @NonNull View viewBg) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
    this.slideBar = slideBar;
    this.tvSelectedChar = tvSelectedChar;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectorCityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller must add getRoot() to a
    // container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectorCityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selector_city_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectorCityLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slide_bar;
      // SideIndexBar is a custom view type. The layout must declare that class or a subclass under
      // slide_bar, or this assignment fails with ClassCastException.
      SideIndexBar slideBar = ViewBindings.findChildViewById(rootView, id);
      if (slideBar == null) {
        break missingId;
      }

      id = R.id.tv_selected_char;
      TextView tvSelectedChar = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedChar == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new ActivitySelectorCityLayoutBinding((ConstraintLayout) rootView, etSearch, ivBack,
          ivClear, recyclerView, slideBar, tvSelectedChar, viewBg);
    }
    // Reached only through break missingId, with id left at the failed lookup. For example, if
    // view_bg is absent after the six earlier ids succeed, id is R.id.view_bg and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
