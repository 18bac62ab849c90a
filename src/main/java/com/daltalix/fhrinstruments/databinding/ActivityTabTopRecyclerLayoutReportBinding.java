/*
 * Binds activity_tab_top_recycler_layout_report: a ConstraintLayout root with a TabLayout, a
 * TextView, a ViewPager2 and an included layout. The included layout is exposed as its own
 * EmptyLayoutBinding rather than as a view, so its children are reached through that nested
 * object. bind resolves emptyViewLayout first, builds the nested binding at once, then checks the
 * other three ids in field order. It throws, naming the first missing one.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.daltalix.common.databinding.EmptyLayoutBinding;
import com.daltalix.fhrinstruments.R;

public final class ActivityTabTopRecyclerLayoutReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built on the view with id emptyViewLayout. Its getRoot gives that view, and
   * its own fields give the included layout's children.
   */
  @NonNull
  public final EmptyLayoutBinding emptyViewLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvJumper;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so every instance comes from bind, which builds the nested binding before calling it.
   */
  private ActivityTabTopRecyclerLayoutReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayoutBinding emptyViewLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView tvJumper, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyViewLayout = emptyViewLayout;
    this.tabLayout = tabLayout;
    this.tvJumper = tvJumper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabTopRecyclerLayoutReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabTopRecyclerLayoutReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_tab_top_recycler_layout_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabTopRecyclerLayoutReportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyViewLayout;
      // Found as a plain View because only the nested binding needs to know its concrete type.
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      // The nested bind runs before tab_layout is searched. Any exception it throws for its own
      // children therefore surfaces before the later ids are checked, and this method's
      // missing-view message is never reached.
      EmptyLayoutBinding binding_emptyViewLayout = EmptyLayoutBinding.bind(emptyViewLayout);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvJumper;
      TextView tvJumper = ViewBindings.findChildViewById(rootView, id);
      if (tvJumper == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException here.
      return new ActivityTabTopRecyclerLayoutReportBinding((ConstraintLayout) rootView,
          binding_emptyViewLayout, tabLayout, tvJumper, viewPager);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
