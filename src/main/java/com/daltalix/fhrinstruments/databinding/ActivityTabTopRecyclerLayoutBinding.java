/*
 * Binds activity_tab_top_recycler_layout: a ConstraintLayout root containing a Material TabLayout,
 * a TextView and a ViewPager2. The inflate overloads inflate the layout and hand the root to bind.
 * bind requires all three children in the order tab_layout, tvJumper, viewPager. The class
 * attaches no adapter and links no tabs to pages; it only exposes the references.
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
import com.daltalix.fhrinstruments.R;

public final class ActivityTabTopRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvJumper;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so only bind, after checking every lookup, can build an instance.
   */
  private ActivityTabTopRecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvJumper, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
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
  public static ActivityTabTopRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabTopRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the layout root even when the caller wants it
    // attached. The attach happens in the explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_tab_top_recycler_layout, parent, false);
    // Callers that pass true must also pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabTopRecyclerLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Example: if tab_layout and viewPager are both absent, the message names tab_layout, because
    // the block is left at the first null and id keeps that value.
    missingId: {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookups have already succeeded.
      return new ActivityTabTopRecyclerLayoutBinding((ConstraintLayout) rootView, tabLayout,
          tvJumper, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
