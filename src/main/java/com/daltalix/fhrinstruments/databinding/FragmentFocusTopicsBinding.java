/*
 * Binds the fragment_focus_topics layout: a CoordinatorLayout root with an AppBarLayout, a
 * SlidingTabLayout, a ViewPager, a topic RecyclerView and three plain views. Each inflate method
 * inflates the layout and hands the root to bind, which resolves all seven children in a fixed
 * order and throws on the first one missing. The instance then only holds these references, so any
 * change to the layout's ids must keep all seven present.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.daltalix.fhrinstruments.R;

public final class FragmentFocusTopicsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  /**
   * Found under R.id.status_bar, just as viewPager is found under R.id.view_pager; the layout must
   * use those ids, not the field names.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RecyclerView topicRecyclerView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewRe;

  @NonNull
  public final View viewRes;

  private FragmentFocusTopicsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull View statusBar, @NonNull RecyclerView topicRecyclerView,
      @NonNull ViewPager viewPager, @NonNull View viewRe, @NonNull View viewRes) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.slidingTabLayout = slidingTabLayout;
    this.statusBar = statusBar;
    this.topicRecyclerView = topicRecyclerView;
    this.viewPager = viewPager;
    this.viewRe = viewRe;
    this.viewRes = viewRes;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get layout params but is never attached by the
    // inflater; attachment is left to addView, which needs parent non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_focus_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusTopicsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go appbar, slidingTabLayout, status_bar, topicRecyclerView, view_pager, viewRe,
    // viewRes, with id set before each; for example, if view_pager is missing, the error names it
    // and viewRe and viewRes are not searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.topicRecyclerView;
      RecyclerView topicRecyclerView = rootView.findViewById(id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewRe;
      View viewRe = rootView.findViewById(id);
      if (viewRe == null) {
        break missingId;
      }

      id = R.id.viewRes;
      View viewRes = rootView.findViewById(id);
      if (viewRes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, but only after all seven
      // lookups have passed.
      return new FragmentFocusTopicsBinding((CoordinatorLayout) rootView, appbar, slidingTabLayout,
          statusBar, topicRecyclerView, viewPager, viewRe, viewRes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
