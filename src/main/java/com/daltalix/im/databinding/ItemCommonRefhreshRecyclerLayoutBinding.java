/*
 * Binds the item_common_refhresh_recycler_layout tree, whose root is a SwipeRefreshLayout holding
 * a RecyclerView. bind looks up only the RecyclerView by id. It reuses the root for swipeRefresh,
 * so getRoot and swipeRefresh return the same object.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ItemCommonRefhreshRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView. findChildViewById skips the view it starts from, so the root can only
   * be bound by casting it, not by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ItemCommonRefhreshRecyclerLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonRefhreshRecyclerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonRefhreshRecyclerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_refhresh_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonRefhreshRecyclerLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup, the error path below can only report recycler_view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is the swipe refresh layout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // rootView is cast here again for the rootView field. A root of another type has already
      // thrown ClassCastException at the swipeRefresh cast above, before any instance exists.
      return new ItemCommonRefhreshRecyclerLayoutBinding((SwipeRefreshLayout) rootView, recyclerView,
          swipeRefresh);
    }
    // Reached only when recycler_view is not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
