/*
 * Gives typed access to the views of the activity_course_details layout, including a
 * LandLayoutVideo player, a SlidingTabLayout and a ViewPager. The inflate methods inflate that
 * layout and pass its root to bind. bind finds each of the nine required views beneath the root in
 * field order and throws on the first one absent, so an instance exists only when every field is
 * filled.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.main.view.LandLayoutVideo;

public final class ActivityCourseDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final LandLayoutVideo player;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  /**
   * A Space, so it only reserves room in the layout; its id there is status_bar.
   */
  @NonNull
  public final Space statusBar;

  @NonNull
  public final ConstraintLayout tabCon;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this private constructor, after every argument has passed its null check.
   */
  private ActivityCourseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull LandLayoutVideo player,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull Space statusBar,
      @NonNull ConstraintLayout tabCon, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull View view, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.player = player;
    this.slidingTabLayout = slidingTabLayout;
    this.statusBar = statusBar;
    this.tabCon = tabCon;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned root is the layout's own root
    // with parameters taken from parent. addView below attaches it when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_course_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so the exception after the block names the first view
      // not found. For example, if only view_pager is missing, all eight earlier lookups succeed
      // and the message names view_pager.
      id = R.id.fragmentLayout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.player;
      LandLayoutVideo player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      Space statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabCon;
      ConstraintLayout tabCon = ViewBindings.findChildViewById(rootView, id);
      if (tabCon == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout.
      return new ActivityCourseDetailsBinding((ConstraintLayout) rootView, fragmentLayout, player,
          slidingTabLayout, statusBar, tabCon, tvTip, tvTitle, view, viewPager);
    }
    // Builds a readable message from the id still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
