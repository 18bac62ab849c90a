/*
 * Binds activity_new_baby_data_chart: a ConstraintLayout root holding an included empty-state
 * view, a SlidingTabLayout and a ViewPager. bind checks the three children in order, wraps the
 * included view with EmptyLayoutBinding.bind, and constructs the object only once every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing id. Both inflate
 * overloads end in bind, so every entry point shares that check.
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

public final class ActivityNewBabyDataChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the included view, not the view itself.
   */
  @NonNull
  public final EmptyLayoutBinding emptyViewLayout;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityNewBabyDataChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayoutBinding emptyViewLayout,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyViewLayout = emptyViewLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBabyDataChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBabyDataChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_baby_data_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBabyDataChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyViewLayout;
      // Found as a plain View first so the null check can run before the nested binding is built
      // from it.
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      // Any exception thrown inside EmptyLayoutBinding.bind propagates unchanged; the labeled
      // block only handles null lookups.
      EmptyLayoutBinding binding_emptyViewLayout = EmptyLayoutBinding.bind(emptyViewLayout);

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This is the androidx.viewpager ViewPager, not a ViewPager2, so it takes a PagerAdapter.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityNewBabyDataChartBinding((ConstraintLayout) rootView,
          binding_emptyViewLayout, slidingTabLayout, viewPager);
    }
    // id holds whichever of emptyViewLayout, slidingTabLayout or viewPager failed, for example
    // slidingTabLayout when the include exists but the tab strip does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
