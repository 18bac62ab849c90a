/*
 * Binds the activity_medication_home layout, rooted at a ConstraintLayout and holding a TabLayout,
 * a ViewPager2 and two embedded layouts wrapped in HomeFooterBinding and HomeSearcherBinding.
 * inflate forwards the inflated root to bind. bind finds footer and binds it, then homeSearch and
 * binds it, then tab_layout and view_pager, and throws on the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.daltalix.fhrinstruments.R;

public final class ActivityMedicationHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeFooterBinding footer;

  /**
   * Binding of the view under homeSearch, produced by HomeSearcherBinding.bind rather than a plain
   * view reference.
   */
  @NonNull
  public final HomeSearcherBinding homeSearch;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * ViewPager2 under view_pager and TabLayout under tab_layout are bound side by side; this class
   * links neither to the other.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMedicationHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeFooterBinding footer, @NonNull HomeSearcherBinding homeSearch,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.footer = footer;
    this.homeSearch = homeSearch;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the ConstraintLayout root rather than the parent,
    // which the cast in bind depends on.
    View root = inflater.inflate(R.layout.activity_medication_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Called before homeSearch is looked up, so the footer's binding is built even if a later id
      // is missing and the method then throws.
      HomeFooterBinding binding_footer = HomeFooterBinding.bind(footer);

      id = R.id.homeSearch;
      View homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }
      HomeSearcherBinding binding_homeSearch = HomeSearcherBinding.bind(homeSearch);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMedicationHomeBinding((ConstraintLayout) rootView, binding_footer,
          binding_homeSearch, tabLayout, viewPager);
    }
    // Only ids tried in this method reach here: footer, homeSearch, tab_layout or view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
