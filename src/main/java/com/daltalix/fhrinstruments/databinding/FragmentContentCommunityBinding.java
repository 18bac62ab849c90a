/*
 * Exposes the views of the community screen, so fragment code can size the status bar spacer, pair
 * the sliding tab strip with the pager and handle the search icon. Both inflate overloads funnel
 * into bind, which locates the five required children in declaration order. It constructs the
 * binding only once all five are present. An absent child ends binding with a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daltalix.fhrinstruments.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Views of fragment_content_community: the status bar spacer, the top background, the sliding tabs
 * with the search icon, and the pager of content pages.
 */
public final class FragmentContentCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentContentCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull ImageView searchImage,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull View statusBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.img = img;
    this.searchImage = searchImage;
    this.slidingTabLayout = slidingTabLayout;
    this.statusBar = statusBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the inflater from attaching while still letting it build
    // layout params from parent. The addView below does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.fragment_content_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.searchImage;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentContentCommunityBinding((ConstraintLayout) rootView, img, searchImage,
          slidingTabLayout, statusBar, viewPager);
    }
    // getResourceName turns the int id back into its package:type/entry form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
