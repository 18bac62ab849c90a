/*
 * Wraps the home_item_live_broadcast_banner_item layout: a root LinearLayout with two ImageViews,
 * a RelativeLayout and two TextViews. inflate creates the tree and passes its root to bind. bind
 * requires all five children and fails on the first that is absent.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class HomeItemLiveBroadcastBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgLive;

  @NonNull
  public final RelativeLayout rlForecast;

  @NonNull
  public final TextView tvLiveDesc;

  @NonNull
  public final TextView tvTime;

  private HomeItemLiveBroadcastBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView imgLive, @NonNull RelativeLayout rlForecast,
      @NonNull TextView tvLiveDesc, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.icon = icon;
    this.imgLive = imgLive;
    this.rlForecast = rlForecast;
    this.tvLiveDesc = tvLiveDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLiveBroadcastBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLiveBroadcastBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. addView runs only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_live_broadcast_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemLiveBroadcastBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order icon, img_live, rl_forecast, tv_live_desc, tv_time. id
    // keeps the one being checked, so the thrown message names the earliest missing view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_live;
      ImageView imgLive = ViewBindings.findChildViewById(rootView, id);
      if (imgLive == null) {
        break missingId;
      }

      id = R.id.rl_forecast;
      RelativeLayout rlForecast = ViewBindings.findChildViewById(rootView, id);
      if (rlForecast == null) {
        break missingId;
      }

      id = R.id.tv_live_desc;
      TextView tvLiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // A ClassCastException results if rootView is not a LinearLayout.
      return new HomeItemLiveBroadcastBannerItemBinding((LinearLayout) rootView, icon, imgLive,
          rlForecast, tvLiveDesc, tvTime);
    }
    // Builds the message from the id's resource name rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
