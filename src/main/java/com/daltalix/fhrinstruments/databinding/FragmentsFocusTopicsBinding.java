/*
 * Binds the views of the fragments_focus_topics layout to typed fields: a RecyclerView, a
 * SwipeRefreshLayout, a QMUIAlphaImageView and two plain View fields. inflate turns the layout
 * into a tree, and bind checks the five required descendants in turn. bind returns a binding
 * holding all of them or throws a NullPointerException carrying the resource name of the first one
 * missing. getRoot hands back the ConstraintLayout that bind received.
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

public final class FragmentsFocusTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageView floatingActionButton;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView topicContentRecyclerView;

  @NonNull
  public final View viewRe;

  private FragmentsFocusTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageView floatingActionButton, @NonNull View statusBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView topicContentRecyclerView,
      @NonNull View viewRe) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.statusBar = statusBar;
    this.swipeRefresh = swipeRefresh;
    this.topicContentRecyclerView = topicContentRecyclerView;
    this.viewRe = viewRe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentsFocusTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentsFocusTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragments_focus_topics, parent, false);
    // addView is called on the parent here, so a caller passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentsFocusTopicsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order and set id first, so the error reports the earliest missing view
    // even when several are absent.
    missingId: {
      id = R.id.floatingActionButton;
      QMUIAlphaImageView floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.topicContentRecyclerView;
      RecyclerView topicContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewRe;
      View viewRe = ViewBindings.findChildViewById(rootView, id);
      if (viewRe == null) {
        break missingId;
      }

      return new FragmentsFocusTopicsBinding((ConstraintLayout) rootView, floatingActionButton,
          statusBar, swipeRefresh, topicContentRecyclerView, viewRe);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing swipe_refresh is reported under that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
