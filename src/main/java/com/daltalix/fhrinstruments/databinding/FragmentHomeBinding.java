/*
 * Binds the fragment_home layout, a FrameLayout root holding two lists, a bottom sheet, two
 * floating CustomRootView children, a search bar and a swipe-refresh container, and exposes each
 * as a typed final field. inflate builds the tree and calls bind, which runs thirteen lookups in
 * the order the fields are declared. Each lookup must succeed before the private constructor runs.
 * The first lookup that fails ends the search and turns into a NullPointerException naming that
 * id, so callers receive either a complete binding or an exception, never one with null fields.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.utils.CustomRootView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bgContentRecycleView;

  @NonNull
  public final NestedScrollView bottomSheetContent;

  @NonNull
  public final View dragLine;

  @NonNull
  public final ImageView drawArrow;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final CustomRootView floatingAi;

  @NonNull
  public final CustomRootView floatingVisits;

  @NonNull
  public final LinearLayout llGlobalSearch;

  @NonNull
  public final LinearLayout occupyingLayout;

  @NonNull
  public final CoordinatorLayout rcClContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvGlobalSearchBtn;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bgContentRecycleView, @NonNull NestedScrollView bottomSheetContent,
      @NonNull View dragLine, @NonNull ImageView drawArrow, @NonNull FrameLayout flSearch,
      @NonNull CustomRootView floatingAi, @NonNull CustomRootView floatingVisits,
      @NonNull LinearLayout llGlobalSearch, @NonNull LinearLayout occupyingLayout,
      @NonNull CoordinatorLayout rcClContent, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvGlobalSearchBtn) {
    this.rootView = rootView;
    this.bgContentRecycleView = bgContentRecycleView;
    this.bottomSheetContent = bottomSheetContent;
    this.dragLine = dragLine;
    this.drawArrow = drawArrow;
    this.flSearch = flSearch;
    this.floatingAi = floatingAi;
    this.floatingVisits = floatingVisits;
    this.llGlobalSearch = llGlobalSearch;
    this.occupyingLayout = occupyingLayout;
    this.rcClContent = rcClContent;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.tvGlobalSearchBtn = tvGlobalSearchBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and carries no container layout parameters;
    // the caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps root pointing at the
    // layout's own root, which bind needs. Passing true would make inflate return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent fails here with
      // a NullPointerException before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgContentRecycleView;
      RecyclerView bgContentRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (bgContentRecycleView == null) {
        break missingId;
      }

      id = R.id.bottomSheetContent;
      NestedScrollView bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.dragLine;
      View dragLine = ViewBindings.findChildViewById(rootView, id);
      if (dragLine == null) {
        break missingId;
      }

      id = R.id.drawArrow;
      ImageView drawArrow = ViewBindings.findChildViewById(rootView, id);
      if (drawArrow == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      // floatingAi and floatingVisits share the CustomRootView type but come from distinct ids, so
      // each lookup has to succeed separately.
      id = R.id.floating_ai;
      CustomRootView floatingAi = ViewBindings.findChildViewById(rootView, id);
      if (floatingAi == null) {
        break missingId;
      }

      id = R.id.floating_visits;
      CustomRootView floatingVisits = ViewBindings.findChildViewById(rootView, id);
      if (floatingVisits == null) {
        break missingId;
      }

      id = R.id.ll_global_search;
      LinearLayout llGlobalSearch = ViewBindings.findChildViewById(rootView, id);
      if (llGlobalSearch == null) {
        break missingId;
      }

      id = R.id.occupyingLayout;
      LinearLayout occupyingLayout = ViewBindings.findChildViewById(rootView, id);
      if (occupyingLayout == null) {
        break missingId;
      }

      id = R.id.rc_cl_content;
      CoordinatorLayout rcClContent = ViewBindings.findChildViewById(rootView, id);
      if (rcClContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_global_search_btn;
      TextView tvGlobalSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalSearchBtn == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all thirteen lookups succeed; a root of another
      // type throws ClassCastException here rather than the missing-view exception below.
      return new FragmentHomeBinding((FrameLayout) rootView, bgContentRecycleView,
          bottomSheetContent, dragLine, drawArrow, flSearch, floatingAi, floatingVisits,
          llGlobalSearch, occupyingLayout, rcClContent, recyclerView, srlRefresh, tvGlobalSearchBtn);
    }
    // id still names the lookup that broke out. For example, if dragLine is absent, the three
    // views after it in the block are never searched and dragLine's resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
