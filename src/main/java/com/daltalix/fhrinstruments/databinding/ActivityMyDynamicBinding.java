/*
 * Binds the inflated my-dynamic screen, whose root is a CoordinatorLayout, to typed fields for an
 * AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a RecyclerView, two ImageViews, a title
 * ConstraintLayout, a TextView and a plain View named status_bar in its id. The two inflate
 * overloads both end in bind, which resolves nine ids in a fixed order and builds the instance
 * only when every one is found. If any id is absent, the search stops there and a
 * NullPointerException names that id's resource, so the layout XML and these fields must stay in
 * step.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.daltalix.fhrinstruments.R;

public final class ActivityMyDynamicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CollapsingToolbarLayout ctlLayout;

  @NonNull
  public final RecyclerView dynamicRecyclerView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivHeadTop;

  /**
   * Typed only as View, so no widget methods are available without a cast; bind finds it under the
   * status_bar id.
   */
  @NonNull
  public final View statusBar;

  /**
   * This is the appcompat Toolbar, not android.widget.Toolbar; the lookup in bind is typed to
   * match.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvHospitalName;

  private ActivityMyDynamicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clTitle,
      @NonNull CollapsingToolbarLayout ctlLayout, @NonNull RecyclerView dynamicRecyclerView,
      @NonNull ImageView imgBack, @NonNull ImageView ivHeadTop, @NonNull View statusBar,
      @NonNull Toolbar toolBar, @NonNull TextView tvHospitalName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clTitle = clTitle;
    this.ctlLayout = ctlLayout;
    this.dynamicRecyclerView = dynamicRecyclerView;
    this.imgBack = imgBack;
    this.ivHeadTop = ivHeadTop;
    this.statusBar = statusBar;
    this.toolBar = toolBar;
    this.tvHospitalName = tvHospitalName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root's layout_ attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the false flag defers attaching to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_my_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Ids are tried as appBarLayout, cl_title, ctl_layout, dynamicRecyclerView, imgBack,
    // iv_head_top, status_bar, tool_bar, tv_hospital_name; for example, if only tool_bar is
    // absent, the first seven lookups succeed and the message names the tool_bar resource.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ctl_layout;
      CollapsingToolbarLayout ctlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlLayout == null) {
        break missingId;
      }

      id = R.id.dynamicRecyclerView;
      RecyclerView dynamicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRecyclerView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_head_top;
      ImageView ivHeadTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadTop == null) {
        break missingId;
      }

      // Each lookup is typed to match its field; here the result is a plain View, so any view
      // class under this id is accepted.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_hospital_name;
      TextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes last and throws ClassCastException if the root is of
      // another type, even when all nine children were found.
      return new ActivityMyDynamicBinding((CoordinatorLayout) rootView, appBarLayout, clTitle,
          ctlLayout, dynamicRecyclerView, imgBack, ivHeadTop, statusBar, toolBar, tvHospitalName);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/tool_bar, and
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
