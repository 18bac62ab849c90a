/*
 * Holds the views of the followed-topics screen: a swipe-refresh container around the post list, a
 * floating image button and a status bar spacer. Callers get an instance from inflate, or from
 * bind on a view they already have. bind finds the four children in the order declared and refuses
 * to build a binding if any is absent. In that case it throws with the missing id's resource name.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaImageView;
import com.daltalix.fhrinstruments.R;

/**
 * Views of fragment_follow_topics: the status bar spacer, the refreshable list of followed posts
 * and the floating post button.
 */
public final class FragmentFollowTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  /**
   * The type is QMUIAlphaImageView from the common widget package, whatever the id says. The cast
   * to it happens when bind assigns the lookup result.
   */
  @NonNull
  public final QMUIAlphaImageView floatingActionButton;

  @NonNull
  public final View statusBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentFollowTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentRecyclerView, @NonNull QMUIAlphaImageView floatingActionButton,
      @NonNull View statusBar, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
    this.floatingActionButton = floatingActionButton;
    this.statusBar = statusBar;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not parent, which bind relies
    // on when it casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_follow_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowTopicsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentRecyclerView;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      QMUIAlphaImageView floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The id is swipe_refresh while the field is swipeRefresh, so search the XML by the
      // underscore form.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Every argument passed a null check in the block above, so the @NonNull field annotations
      // hold for every instance.
      return new FragmentFollowTopicsBinding((ConstraintLayout) rootView, contentRecyclerView,
          floatingActionButton, statusBar, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
