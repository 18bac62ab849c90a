/*
 * Gives typed access to activity_health_diet_plan_layout: a back ImageView, a RecyclerView, a
 * Space used for the status bar, a material TabLayout and a second ImageView under a
 * ConstraintLayout root. inflate builds the tree and hands the root to bind. bind checks the five
 * ids in turn and builds the instance only when all are present; if any is absent it throws
 * NullPointerException naming that id. The fields are final and set only by the private
 * constructor, so a binding never holds a null view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.daltalix.fhrinstruments.R;

public final class ActivityHealthDietPlanLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The status_bar id is typed Space here, while activity_growth_tutorial binds the same id as a
   * plain View; each layout decides the class.
   */
  @NonNull
  public final Space statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView tvBg;

  private ActivityHealthDietPlanLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull Space statusBar,
      @NonNull TabLayout tabLayout, @NonNull ImageView tvBg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tvBg = tvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthDietPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthDietPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and the root is added afterwards only when asked, so bind
    // receives the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_health_diet_plan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthDietPlanLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the search, so a break carries the id of the first missing
    // view to the error path.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // The generic lookup casts on assignment, so a view under status_bar that is not a Space
      // throws ClassCastException here, not the missing-view error.
      Space statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      ImageView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root class fails here even when all five
      // children exist.
      return new ActivityHealthDietPlanLayoutBinding((ConstraintLayout) rootView, ivBack,
          recyclerView, statusBar, tabLayout, tvBg);
    }
    // Only breaks reach here; getResourceName gives the missing id's name, so an absent tab_layout
    // is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
