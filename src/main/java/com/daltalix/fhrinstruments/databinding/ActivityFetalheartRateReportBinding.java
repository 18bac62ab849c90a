/*
 * Wraps the activity_fetalheart_rate_report layout: inflate builds and optionally attaches the
 * view tree, then bind finds five required ids in order and either builds an instance or throws a
 * NullPointerException naming the first id it could not find. One field, topConlayout, is the
 * binding of an included layout, and getRoot returns the ConstraintLayout root.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.EmptyStateView;
import com.daltalix.fhrinstruments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fields are final and set only by bind through the private constructor, so an instance always has
 * all five views.
 */
public final class ActivityFetalheartRateReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshlayout;

  @NonNull
  public final Space statusBar;

  /**
   * A nested binding for the included layout found under topConlayout, not a view; its own views
   * are reached through its fields.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  private ActivityFetalheartRateReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshlayout, @NonNull Space statusBar,
      @NonNull ActivityTopviewBinding topConlayout) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.smartRefreshlayout = smartRefreshlayout;
    this.statusBar = statusBar;
    this.topConlayout = topConlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetalheartRateReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetalheartRateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters; adding to it happens below and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fetalheart_rate_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetalheartRateReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any break skips the return and lands on the throw, with id naming the lookup that failed.
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshlayout;
      SmartRefreshLayout smartRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshlayout == null) {
        break missingId;
      }

      // The id is status_bar while the field is statusBar; the lookup uses the id as written in
      // the layout.
      id = R.id.status_bar;
      Space statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // Built only after the included root was found, so a missing topConlayout is reported as
      // that id before this binding is created.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      // The root must be a ConstraintLayout; any other class fails here with a ClassCastException.
      return new ActivityFetalheartRateReportBinding((ConstraintLayout) rootView, emptyStateView,
          recyclerView, smartRefreshlayout, statusBar, binding_topConlayout);
    }
    // Example: a missing smartRefreshlayout leaves id at R.id.smartRefreshlayout, so the message
    // names that resource in its package:id/smartRefreshlayout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
