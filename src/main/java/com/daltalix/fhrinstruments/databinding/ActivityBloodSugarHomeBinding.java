/*
 * Binds a two-tab blood sugar layout: two FrameLayout buttons, two TextView labels, two ImageView
 * lines and a ViewPager2 under a LinearLayout root. bind checks the seven ids one by one and
 * throws NullPointerException naming the first absent one. inflate inflates the layout and
 * delegates to bind. The class only holds references and sets no listeners, adapters or selection,
 * so switching tabs is left to the caller.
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

public final class ActivityBloodSugarHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnTab1;

  @NonNull
  public final FrameLayout btnTab2;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances only come from bind, which passes each view after its null check. Every
   * field is therefore non-null.
   */
  private ActivityBloodSugarHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnTab1, @NonNull FrameLayout btnTab2, @NonNull ImageView line1,
      @NonNull ImageView line2, @NonNull TextView tvTab1, @NonNull TextView tvTab2,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnTab1 = btnTab1;
    this.btnTab2 = btnTab2;
    this.line1 = line1;
    this.line2 = line2;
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
  public static ActivityBloodSugarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodSugarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent serves only for layout params. Calling with attachToParent
    // true and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_blood_sugar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodSugarHomeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Check order is btnTab1, btnTab2, line1, line2, tvTab1, tvTab2, viewPager. If both line2
      // and viewPager are missing, the message names line2, because the block exits at the first
      // failure.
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
      // A view with this id that is not a ViewPager2 throws ClassCastException on this assignment
      // instead of producing the missing-view message.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityBloodSugarHomeBinding((LinearLayout) rootView, btnTab1, btnTab2, line1,
          line2, tvTab1, tvTab2, viewPager);
    }
    // The int id is turned back into its "package:id/entry" resource name, so the message shows
    // which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
