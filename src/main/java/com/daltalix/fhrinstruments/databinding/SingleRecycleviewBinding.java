/*
 * Binds a SmartRefreshLayout root that wraps a RecyclerView. Only the RecyclerView is looked up by
 * ID; the refresh layout is the root itself, so getRoot and smartRefreshlayout return the same
 * object. inflate builds the layout and passes it to bind, which throws, naming the ID, if the
 * RecyclerView is absent.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SingleRecycleviewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView, set from the same cast in bind.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshlayout;

  private SingleRecycleviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshlayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshlayout = smartRefreshlayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, which bind casts to SmartRefreshLayout, is what comes
    // back; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.single_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRecycleviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup here: the root itself is the refresh layout, and the cast throws
      // ClassCastException if it is not a SmartRefreshLayout.
      SmartRefreshLayout smartRefreshlayout = (SmartRefreshLayout) rootView;

      return new SingleRecycleviewBinding((SmartRefreshLayout) rootView, recyclerView,
          smartRefreshlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
