/*
 * Holds the eight views of activity_new_vip_premnancy: the back text tvBack, the selector btSelect
 * with its arrow ivArrowUp, the texts packagesName and packagesTime, the TabLayout with its
 * ViewPager, and an EmptyStateView. inflate inflates the layout, and bind fetches each view by id.
 * The binding is built only if all eight are present; otherwise bind throws with the name of the
 * first one missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daltalix.common.widget.EmptyStateView;
import com.daltalix.fhrinstruments.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_new_vip_premnancy: the back button, the package name and time with its
 * selector, the category tabs, their pager and the empty state.
 */
public final class ActivityNewVipPremnancyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btSelect;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final TextView packagesName;

  @NonNull
  public final TextView packagesTime;

  /**
   * Filled from the id tab_layout; the field name is that id in camel case.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; only bind calls it, after every lookup has returned a view, so no field is ever null.
   */
  private ActivityNewVipPremnancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btSelect, @NonNull EmptyStateView emptyStateView,
      @NonNull ImageView ivArrowUp, @NonNull TextView packagesName, @NonNull TextView packagesTime,
      @NonNull TabLayout tabLayout, @NonNull TextView tvBack, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btSelect = btSelect;
    this.emptyStateView = emptyStateView;
    this.ivArrowUp = ivArrowUp;
    this.packagesName = packagesName;
    this.packagesTime = packagesTime;
    this.tabLayout = tabLayout;
    this.tvBack = tvBack;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVipPremnancyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVipPremnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, since attaching would make it return parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_new_vip_premnancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVipPremnancyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. When one returns null, the break jumps past the return, and id
    // still names the view that was missing.
    missingId: {
      id = R.id.btSelect;
      LinearLayout btSelect = ViewBindings.findChildViewById(rootView, id);
      if (btSelect == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.ivArrowUp;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.packagesName;
      TextView packagesName = ViewBindings.findChildViewById(rootView, id);
      if (packagesName == null) {
        break missingId;
      }

      id = R.id.packagesTime;
      TextView packagesTime = ViewBindings.findChildViewById(rootView, id);
      if (packagesTime == null) {
        break missingId;
      }

      // tab_layout is the only id here that differs from its field name.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new ActivityNewVipPremnancyBinding((ConstraintLayout) rootView, btSelect,
          emptyStateView, ivArrowUp, packagesName, packagesTime, tabLayout, tvBack, viewPager);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
