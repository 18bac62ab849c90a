/*
 * Binds the activity_my_contract layout: a ConstraintLayout root with an included layout, a plain
 * View named line, a SegmentTabLayout and a ViewPager2. bind resolves the children in order and
 * wraps the included layout in its own EmptyLayoutBinding. Callers therefore reach the included
 * layout's views through emptyViewLayout rather than through a raw View.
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
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SegmentTabLayout;
import com.daltalix.common.databinding.EmptyLayoutBinding;
import com.daltalix.fhrinstruments.R;

public final class ActivityMyContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the included layout's own children are typed as
   * well.
   */
  @NonNull
  public final EmptyLayoutBinding emptyViewLayout;

  @NonNull
  public final View line;

  /**
   * Typed as SegmentTabLayout even though the field name matches the SlidingTabLayout field in
   * ActivityMyCommonBinding, so code moved between these screens must use this type's API.
   */
  @NonNull
  public final SegmentTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayoutBinding emptyViewLayout, @NonNull View line,
      @NonNull SegmentTabLayout slidingTabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyViewLayout = emptyViewLayout;
    this.line = line;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyContractBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.emptyViewLayout;
      // The included layout is first found as a plain View, so its absence is reported like any
      // other child's.
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups. Any failure inside
      // EmptyLayoutBinding.bind therefore surfaces ahead of a missing line, slidingTabLayout or
      // viewPager.
      EmptyLayoutBinding binding_emptyViewLayout = EmptyLayoutBinding.bind(emptyViewLayout);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SegmentTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      // This layout uses the id viewPager, not the view_pager id that ActivityMyCommonBinding
      // looks up.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The nested binding, not the raw included view, is
      // what gets stored.
      return new ActivityMyContractBinding((ConstraintLayout) rootView, binding_emptyViewLayout,
          line, slidingTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
