/*
 * Gives typed access to the views of the activity_angeldoctor_detail layout, whose root is a
 * CoordinatorLayout. inflate creates the tree from that layout and passes the root to bind. bind
 * finds every required child by id and wraps the two included subtrees in their own binding
 * objects. If a required view is missing, bind reports the first one in lookup order through a
 * NullPointerException; otherwise it returns an instance holding only final references.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.daltalix.common.databinding.EmptyLayoutBinding;
import com.daltalix.fhrinstruments.R;

public final class ActivityAngeldoctorDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout btnConsultation;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout coverContent;

  /**
   * Holds the binding of the included subtree rather than a raw View, so the included layout's
   * children are reached through it.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  /**
   * Binding of the head subtree, built by ActivityAngeldoctorDetailHeadBinding.bind from the view
   * with id includeHead.
   */
  @NonNull
  public final ActivityAngeldoctorDetailHeadBinding includeHead;

  @NonNull
  public final LinearLayout lltitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, and it calls this only after every lookup and both
   * nested binds have succeeded.
   */
  private ActivityAngeldoctorDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout btnConsultation,
      @NonNull TextView btnDelete, @NonNull TextView btnFilter,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull LinearLayout coverContent,
      @NonNull EmptyLayoutBinding emptyLayout,
      @NonNull ActivityAngeldoctorDetailHeadBinding includeHead, @NonNull LinearLayout lltitle,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnConsultation = btnConsultation;
    this.btnDelete = btnDelete;
    this.btnFilter = btnFilter;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coverContent = coverContent;
    this.emptyLayout = emptyLayout;
    this.includeHead = includeHead;
    this.lltitle = lltitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAngeldoctorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAngeldoctorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and attached below, so bind always receives the layout root, not the
    // parent that inflate with true would return.
    View root = inflater.inflate(R.layout.activity_angeldoctor_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAngeldoctorDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
    // id is set before each lookup, so after a break it names the first missing view and later
    // lookups are skipped.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnConsultation;
      LinearLayout btnConsultation = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultation == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coverContent;
      LinearLayout coverContent = ViewBindings.findChildViewById(rootView, id);
      if (coverContent == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // Looked up as a plain View because only the included layout's root carries this id; the
      // nested binding then types the children.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Delegating to EmptyLayoutBinding.bind leaves the checks inside the included subtree to
      // that class, and they run before includeHead and the later views are looked up.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.includeHead;
      View includeHead = ViewBindings.findChildViewById(rootView, id);
      if (includeHead == null) {
        break missingId;
      }
      // This bind throws its own NullPointerException naming the first missing view inside the
      // head and casts the view to LinearLayout, so the included root must be one.
      ActivityAngeldoctorDetailHeadBinding binding_includeHead = ActivityAngeldoctorDetailHeadBinding.bind(includeHead);

      id = R.id.lltitle;
      LinearLayout lltitle = ViewBindings.findChildViewById(rootView, id);
      if (lltitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout, for example when a child
      // view is passed instead of the layout root.
      return new ActivityAngeldoctorDetailBinding((CoordinatorLayout) rootView, appBar,
          btnConsultation, btnDelete, btnFilter, collapsingToolbarLayout, coverContent,
          binding_emptyLayout, binding_includeHead, lltitle, recyclerView, toolbar);
    }
    // Example: if toolbar is absent, id still holds R.id.toolbar and the message ends with its
    // resource name, of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
