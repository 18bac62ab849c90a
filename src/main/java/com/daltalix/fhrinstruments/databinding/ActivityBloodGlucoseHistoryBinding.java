/*
 * Wraps the inflated glucose history layout and exposes its SlidingTabLayout and
 * IllegalArgumentViewPager as typed fields. An instance comes either from inflate, which inflates
 * the layout resource and then delegates to bind, or from bind called directly on an already
 * inflated root. bind looks each child up by id and throws an exception naming the first id it
 * cannot find.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.view.IllegalArgumentViewPager;

public final class ActivityBloodGlucoseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final IllegalArgumentViewPager vp;

  private ActivityBloodGlucoseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tab, @NonNull IllegalArgumentViewPager vp) {
    this.rootView = rootView;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodGlucoseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodGlucoseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. Attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true; otherwise
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_blood_glucose_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodGlucoseHistoryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab;
      SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      IllegalArgumentViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityBloodGlucoseHistoryBinding((LinearLayout) rootView, tab, vp);
    }
    // getResourceName turns the int id back into its "package:id/entry" name for the message, for
    // example one ending in "id/vp" when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
