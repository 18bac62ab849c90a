/*
 * Wraps the views of the activity_my_nursing layout in typed final fields so callers avoid
 * repeated id lookups. Both inflate overloads build that layout and pass its root to bind. bind
 * finds six required children by id in a fixed order and constructs the object only when all of
 * them are present. A missing child stops the chain and raises a NullPointerException naming that
 * child's resource, and the root must be a FrameLayout because bind casts it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.daltalix.fhrinstruments.R;

public final class ActivityMyNursingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clVp;

  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView preImage;

  @NonNull
  public final CommonTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityMyNursingBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clVp,
      @NonNull View line, @NonNull NestedScrollView nestedScrollView, @NonNull ImageView preImage,
      @NonNull CommonTabLayout slidingTabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clVp = clVp;
    this.line = line;
    this.nestedScrollView = nestedScrollView;
    this.preImage = preImage;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNursingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNursingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read the parent's layout params
    // without adding the view yet; attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_my_nursing, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNursingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and leaves id holding the lookup
    // that failed. For example, if both pre_image and viewPager are absent, the break at pre_image
    // fires first and only pre_image is named.
    missingId: {
      id = R.id.cl_vp;
      ConstraintLayout clVp = ViewBindings.findChildViewById(rootView, id);
      if (clVp == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pre_image;
      ImageView preImage = ViewBindings.findChildViewById(rootView, id);
      if (preImage == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      CommonTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a FrameLayout.
      return new ActivityMyNursingBinding((FrameLayout) rootView, clVp, line, nestedScrollView,
          preImage, slidingTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
