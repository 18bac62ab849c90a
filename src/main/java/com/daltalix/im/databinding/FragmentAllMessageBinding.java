/*
 * Gives typed access to the all-message fragment layout: a ConstraintLayout root holding a
 * ClassicsHeader, a RecyclerView and a SmartRefreshLayout. inflate, usually called with the
 * fragment's container and false, builds the tree and passes it to bind. bind resolves the three
 * children in order and throws, naming the first missing id, before any binding is created.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAllMessageBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as the fragment's view, with all three public fields found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The SmartRefreshLayout library's classic pull-down header view, bound here as its own field
   * alongside the refresh layout.
   */
  @NonNull
  public final ClassicsHeader headView;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentAllMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsHeader headView, @NonNull RecyclerView messageRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.headView = headView;
    this.messageRecyclerView = messageRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. When attachToParent is true, parent must be non-null,
    // because the root is added with addView here.
    View root = inflater.inflate(R.layout.fragment_all_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllMessageBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, the throw below reports the id that
    // actually failed.
    int id;
    missingId: {
      id = R.id.head_view;
      // Lookups go head_view, message_recycler_view, refresh_layout; the first null skips the
      // rest.
      ClassicsHeader headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.message_recycler_view;
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      // refresh_layout is also looked up by the message-history binding, but each search is
      // limited to the rootView passed in, so the two layouts do not interfere.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // All three views were found; the root must still be a ConstraintLayout for this cast to
      // succeed.
      return new FragmentAllMessageBinding((ConstraintLayout) rootView, headView,
          messageRecyclerView, refreshLayout);
    }
    // The missing id is turned into its resource name for a readable NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
