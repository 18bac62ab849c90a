/*
 * Binds a layout with a LinearLayout root holding a sliding tab strip and a ViewPager. bind takes
 * ll straight from the root and looks up tab and vp beneath it. If either is missing, it throws a
 * NullPointerException carrying the resource name of the first one not found.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.daltalix.fhrinstruments.R;

@SuppressWarnings("JavaDoc")
public final class ActivityWeightHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root; it is not found by ID.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final ViewPager vp;

  private ActivityWeightHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull SlidingTabLayout tab, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ll = ll;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weight_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException rather than
      // the missing-ID error; findChildViewById would not return the root anyway, since it
      // searches only descendants.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tab;
      SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityWeightHistoryBinding((LinearLayout) rootView, ll, tab, vp);
    }
    // id is R.id.tab if tab is absent and otherwise R.id.vp, because the lookups stop at the first
    // miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
