/*
 * Wraps the recycler_view_layout_baby layout, whose root is itself a RecyclerView, so inflate
 * builds the tree and bind casts the root rather than searching for any child.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.R;

public final class RecyclerViewLayoutBabyBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerViewLayoutBabyBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewLayoutBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewLayoutBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the RecyclerView itself, which the cast in bind
    // needs.
    View root = inflater.inflate(R.layout.recycler_view_layout_baby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewLayoutBabyBinding bind(@NonNull View rootView) {
    // A null root is reported by name before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list view itself, so recyclerView and rootView hold the same object. A root
    // of another type makes this cast throw ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RecyclerViewLayoutBabyBinding((RecyclerView) rootView, recyclerView);
  }
}
