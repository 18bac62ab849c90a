/*
 * Binds a screen made of a TabLayout and a ViewPager inside a LinearLayout. inflate builds
 * activity_select_device, and bind resolves both children, failing on the first one missing.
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

import com.google.android.material.tabs.TabLayout;
import com.daltalix.fhrinstruments.R;

/**
 * Instances exist only after both tab and vp are found, so neither field is ever null.
 */
public final class ActivitySelectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager vp;

  private ActivitySelectDeviceBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tab,
      @NonNull ViewPager vp) {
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
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens by hand so bind gets the
    // inflated root, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // tab is looked up first, so when both views are missing the message names tab, not vp.
      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new ActivitySelectDeviceBinding((LinearLayout) rootView, tab, vp);
    }
    // The id left over from the labeled block is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
