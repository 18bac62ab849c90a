/*
 * Binds the activity_my_collection layout to three children of a ConstraintLayout root: a
 * RecyclerView, a plain View under id statusbar, and an included view that is itself wrapped by
 * ActivityTopviewBinding.bind. inflate leads to bind, which checks the three ids in order and
 * builds the object only when all are present. The first absent id is named in a
 * NullPointerException.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusbar;

  /**
   * Holds a nested binding rather than a View, so callers reach the included layout's children
   * through topConlayout's own fields.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  private ActivityMyCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View statusbar,
      @NonNull ActivityTopviewBinding topConlayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusbar = statusbar;
    this.topConlayout = topConlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      // Fetched as a plain View first, so the null check here can report topConlayout by id before
      // its contents are bound.
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // Any check on the included view's own children is left to ActivityTopviewBinding.bind; the
      // throw below covers only the three ids looked up here.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      // The cast requires a ConstraintLayout root; the nested binding is stored in place of the
      // raw included view.
      return new ActivityMyCollectionBinding((ConstraintLayout) rootView, recyclerView, statusbar,
          binding_topConlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
