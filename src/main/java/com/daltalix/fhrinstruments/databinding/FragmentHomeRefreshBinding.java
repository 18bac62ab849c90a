/*
 * Binds the fragment_home_refresh layout, whose ConstraintLayout root is also the rcClContent
 * field, together with a list, a search bar, a floating view and a swipe-refresh container.
 * inflate builds the tree and hands it to bind. bind resolves six children in declaration order
 * and casts the root in the middle of that sequence. The first child that cannot be found becomes
 * a NullPointerException carrying its resource name, so no binding is ever made with a null field.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.utils.CustomRootView;

public final class FragmentHomeRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bgContentRecycleView;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final CustomRootView floatingVisits;

  @NonNull
  public final LinearLayout llGlobalSearch;

  @NonNull
  public final ConstraintLayout rcClContent;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvGlobalSearchBtn;

  private FragmentHomeRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bgContentRecycleView, @NonNull FrameLayout flSearch,
      @NonNull CustomRootView floatingVisits, @NonNull LinearLayout llGlobalSearch,
      @NonNull ConstraintLayout rcClContent, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull TextView tvGlobalSearchBtn) {
    this.rootView = rootView;
    this.bgContentRecycleView = bgContentRecycleView;
    this.flSearch = flSearch;
    this.floatingVisits = floatingVisits;
    this.llGlobalSearch = llGlobalSearch;
    this.rcClContent = rcClContent;
    this.srlRefresh = srlRefresh;
    this.tvGlobalSearchBtn = tvGlobalSearchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards, so bind always receives the layout's root.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRefreshBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgContentRecycleView;
      RecyclerView bgContentRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (bgContentRecycleView == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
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

      // The root cast sits between the lookups: if the root is not a ConstraintLayout,
      // ClassCastException is thrown here only when the first four views were found, and the last
      // two are never searched.
      ConstraintLayout rcClContent = (ConstraintLayout) rootView;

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

      // rcClContent fills both the root argument and the rcClContent argument, so getRoot() ==
      // rcClContent holds for every instance this method returns.
      return new FragmentHomeRefreshBinding(rcClContent, bgContentRecycleView, flSearch,
          floatingVisits, llGlobalSearch, rcClContent, srlRefresh, tvGlobalSearchBtn);
    }
    // id never names rcClContent, since that step does no lookup and does not set id. A failure
    // reports one of the six searched views, and the earliest missing one wins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
