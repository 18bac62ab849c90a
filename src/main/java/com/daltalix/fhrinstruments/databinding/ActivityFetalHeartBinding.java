/*
 * Holds final references to the views of the activity_fetal_heart layout under a ConstraintLayout
 * root. These are two image views, a text view, a SlidingTabLayout from the flyco tablayout
 * library and a ScrollViewPager from the project's fetalheart.view package. Instances come only
 * from bind, which inflate calls once it has built the tree.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.fetalheart.view.ScrollViewPager;

public final class ActivityFetalHeartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as TextView, matching its lookup in bind, so the element with id iv_share must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivShare;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ScrollViewPager viewPager;

  /**
   * Private, so bind is the only caller; it passes the five looked-up views in the same order as
   * the fields are declared.
   */
  private ActivityFetalHeartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgShare,
      @NonNull ImageView ivClose, @NonNull TextView ivShare,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.imgShare = imgShare;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetalHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetalHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false makes the inflater return the layout root rather than the parent, and the
    // optional attach is done by hand. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fetal_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetalHeartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // On failure id holds the first id not found. For example, it is R.id.slidingTabLayout if
    // img_share, iv_close and iv_share resolve but the tab layout does not, and view_pager is then
    // never looked up.
    missingId: {
      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      TextView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFetalHeartBinding((ConstraintLayout) rootView, imgShare, ivClose, ivShare,
          slidingTabLayout, viewPager);
    }
    // getResourceName supplies the readable name of the missing id, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
