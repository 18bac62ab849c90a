/*
 * Gathers the fourteen required child views of the activity_topic_details layout under a
 * LinearLayout root. These include an AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a
 * RecyclerView, a SuperImageView, image views and text views. inflate creates the tree and passes
 * it to bind, which looks up each child by id in a fixed order. bind stops at the first absent
 * child and throws an exception naming it; otherwise it builds the binding with every field set.
 * The view fields are final and public, so callers read them directly, while the root is reached
 * only through getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ActivityTopicDetailsBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final ImageView ivShare;

  /**
   * Declared as plain View, so bind accepts any view type under status_bar and callers get no
   * widget-specific methods on it.
   */
  @NonNull
  public final View statusBar;

  /**
   * SuperImageView is a widget from the com.daltalix.common.widget package; the view under
   * superImg must be of this type.
   */
  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvHospitalLocation;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSendDynamic;

  private ActivityTopicDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clTitle,
      @NonNull CollapsingToolbarLayout ctlLayout, @NonNull RecyclerView dynamicRecyclerView,
      @NonNull ImageView imgBack, @NonNull ImageView ivHeadTop, @NonNull ImageView ivShare,
      @NonNull View statusBar, @NonNull SuperImageView superImg, @NonNull Toolbar toolBar,
      @NonNull TextView tvHospitalLocation, @NonNull TextView tvHospitalName,
      @NonNull TextView tvName, @NonNull TextView tvSendDynamic) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clTitle = clTitle;
    this.ctlLayout = ctlLayout;
    this.dynamicRecyclerView = dynamicRecyclerView;
    this.imgBack = imgBack;
    this.ivHeadTop = ivHeadTop;
    this.ivShare = ivShare;
    this.statusBar = statusBar;
    this.superImg = superImg;
    this.toolBar = toolBar;
    this.tvHospitalLocation = tvHospitalLocation;
    this.tvHospitalName = tvHospitalName;
    this.tvName = tvName;
    this.tvSendDynamic = tvSendDynamic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is given and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only shapes layout params, and the addView below
    // does any attaching. That addView is reached only with attachToParent true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, then looks up the view. A null result breaks out with id still naming
    // that view; reaching the return means all fourteen were found.
    missingId: {
      id = R.id.appBarLayout;
      // The lookup result is cast to the declared variable type, so a view of another type under
      // this id fails with ClassCastException at this assignment rather than giving null.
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

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.superImg;
      // Like the other typed lookups, a view under superImg that is not a SuperImageView fails at
      // this assignment instead of breaking out.
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_hospital_location;
      TextView tvHospitalLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalLocation == null) {
        break missingId;
      }

      id = R.id.tv_hospital_name;
      TextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_send_dynamic;
      TextView tvSendDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDynamic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityTopicDetailsBinding((LinearLayout) rootView, appBarLayout, clTitle,
          ctlLayout, dynamicRecyclerView, imgBack, ivHeadTop, ivShare, statusBar, superImg, toolBar,
          tvHospitalLocation, tvHospitalName, tvName, tvSendDynamic);
    }
    // Reached only via break. getResourceName gives a full name such as
    // com.daltalix.fhrinstruments:id/tv_send_dynamic. It throws if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although nothing null was dereferenced, so code
    // that handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
