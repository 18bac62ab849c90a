/*
 * Wraps the home_item_live_broadcast layout: a root ConstraintLayout holding a BannerViewPager, a
 * QMUIAlphaTextView and a TextView. inflate builds the tree and passes its root to bind. bind
 * looks up each child by id and returns a binding only when all three exist.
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

import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;
import com.zhpan.bannerview.BannerViewPager;

public final class HomeItemLiveBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager liveBanner;

  @NonNull
  public final QMUIAlphaTextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private HomeItemLiveBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager liveBanner, @NonNull QMUIAlphaTextView tvMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.liveBanner = liveBanner;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but joins it only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_live_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemLiveBroadcastBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are scoped to rootView, so ids such as tv_more and tv_title also used in other
    // layouts resolve to this tree's views only. id keeps the current lookup so a break names the
    // missing one.
    missingId: {
      id = R.id.liveBanner;
      BannerViewPager liveBanner = ViewBindings.findChildViewById(rootView, id);
      if (liveBanner == null) {
        break missingId;
      }

      id = R.id.tv_more;
      QMUIAlphaTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a ConstraintLayout.
      return new HomeItemLiveBroadcastBinding((ConstraintLayout) rootView, liveBanner, tvMore,
          tvTitle);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
