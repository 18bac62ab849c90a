/*
 * Wraps the home_item_navigation_list layout, whose root is itself the RecyclerView, so bind needs
 * no id lookup: rootView and toolsRecycler refer to the same object.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class HomeItemNavigationListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView toolsRecycler;

  private HomeItemNavigationListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView toolsRecycler) {
    this.rootView = rootView;
    this.toolsRecycler = toolsRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemNavigationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemNavigationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_navigation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemNavigationListBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would fail early on null, because casting null to
    // RecyclerView passes without error. This check gives a NullPointerException that names the
    // argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a RecyclerView; the same
    // reference becomes both rootView and toolsRecycler.
    RecyclerView toolsRecycler = (RecyclerView) rootView;

    return new HomeItemNavigationListBinding((RecyclerView) rootView, toolsRecycler);
  }
}
