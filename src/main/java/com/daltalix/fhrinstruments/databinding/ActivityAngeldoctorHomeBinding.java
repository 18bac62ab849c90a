/*
 * Holds typed references to the views of the activity_angeldoctor_home layout, rooted at a
 * LinearLayout and containing a ViewPager2, two FrameLayout tabs with their labels, and image
 * views. inflate builds the tree and hands its root to bind. bind looks up the nine required
 * children one by one, stops at the first null and reports it by resource name, and otherwise
 * builds the instance through the private constructor.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltalix.fhrinstruments.R;

public final class ActivityAngeldoctorHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnTab1;

  @NonNull
  public final FrameLayout btnTab2;

  @NonNull
  public final ImageView leftImg1;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final LinearLayout llLeftImg1;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  /**
   * The binding only locates this ViewPager2 and sets no adapter; it shows no pages until a caller
   * gives it one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind after all nine lookups succeed; each public field is
   * therefore non-null.
   */
  private ActivityAngeldoctorHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnTab1, @NonNull FrameLayout btnTab2, @NonNull ImageView leftImg1,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull LinearLayout llLeftImg1,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnTab1 = btnTab1;
    this.btnTab2 = btnTab2;
    this.leftImg1 = leftImg1;
    this.line1 = line1;
    this.line2 = line2;
    this.llLeftImg1 = llLeftImg1;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAngeldoctorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAngeldoctorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed on as false so the returned view is the layout root bind needs, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_angeldoctor_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAngeldoctorHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
    // id is updated before every lookup, so after a break it holds the first missing view's id and
    // the remaining lookups do not run.
    missingId: {
      id = R.id.btnTab1;
      FrameLayout btnTab1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTab1 == null) {
        break missingId;
      }

      id = R.id.btnTab2;
      FrameLayout btnTab2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTab2 == null) {
        break missingId;
      }

      id = R.id.leftImg1;
      ImageView leftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (leftImg1 == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The resource id keeps its underscore while the field name is camel case, so
      // R.id.ll_leftImg1 fills llLeftImg1.
      id = R.id.ll_leftImg1;
      LinearLayout llLeftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg1 == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout, such as when a child view
      // is passed instead of the root.
      return new ActivityAngeldoctorHomeBinding((LinearLayout) rootView, btnTab1, btnTab2, leftImg1,
          line1, line2, llLeftImg1, tvTab1, tvTab2, viewPager);
    }
    // Example: if line2 is missing, id still holds R.id.line2 and the message ends with a name of
    // the form package:id/line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
