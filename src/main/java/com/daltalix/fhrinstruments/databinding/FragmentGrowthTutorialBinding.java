/*
 * Binds the fragment_growth_tutorial layout so callers get its tab strip, pager and other children
 * as typed final fields instead of looking up ids again. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each required child in a fixed order and creates the object
 * through the private constructor, so a tree missing any of them never yields an instance. The
 * empty-state child is wrapped in its own EmptyLayoutBinding rather than held as a plain view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.daltalix.common.databinding.EmptyLayoutBinding;
import com.daltalix.fhrinstruments.R;

public final class FragmentGrowthTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayoutBinding emptyViewLayout;

  @NonNull
  public final View line;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewRe;

  private FragmentGrowthTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayoutBinding emptyViewLayout, @NonNull View line,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull View statusBar,
      @NonNull ViewPager viewPager, @NonNull View viewRe) {
    this.rootView = rootView;
    this.emptyViewLayout = emptyViewLayout;
    this.line = line;
    this.slidingTabLayout = slidingTabLayout;
    this.statusBar = statusBar;
    this.viewPager = viewPager;
    this.viewRe = viewRe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so bind receives the new root
    // itself; a non-null parent still supplies layout parameters. When attachToParent is true,
    // parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_growth_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyViewLayout;
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      // The include is found first and then handed to EmptyLayoutBinding, so its inner views are
      // resolved by that class rather than here.
      EmptyLayoutBinding binding_emptyViewLayout = EmptyLayoutBinding.bind(emptyViewLayout);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewRe;
      View viewRe = ViewBindings.findChildViewById(rootView, id);
      if (viewRe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and it
      // runs only after all six lookups have succeeded.
      return new FragmentGrowthTutorialBinding((ConstraintLayout) rootView, binding_emptyViewLayout,
          line, slidingTabLayout, statusBar, viewPager, viewRe);
    }
    // This is reached only through a break, while id still holds the lookup that failed. The first
    // missing view in lookup order is therefore the one reported, and later ids are never checked.
    // getResourceName supplies the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
