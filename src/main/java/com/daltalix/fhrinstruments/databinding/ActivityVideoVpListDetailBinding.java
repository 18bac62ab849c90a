/*
 * Binds activity_video_vp_list_detail, whose RelativeLayout root is itself exposed as
 * activityDetailPlayer alongside a back button and a ViewPager2. The inflate overloads build the
 * tree and call bind. bind casts the root, then looks up btnBack and view_pager2 in order,
 * throwing NullPointerException with the resource name of the first one not found.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltalix.fhrinstruments.R;

public final class ActivityVideoVpListDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout activityDetailPlayer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Receives the root twice, as rootView and as activityDetailPlayer.
   */
  private ActivityVideoVpListDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDetailPlayer, @NonNull ImageView btnBack,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.activityDetailPlayer = activityDetailPlayer;
    this.btnBack = btnBack;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoVpListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only sets layout params; with attachToParent true the
   * root is added afterwards and parent must not be null.
   */
  @NonNull
  public static ActivityVideoVpListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_vp_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoVpListDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as activityDetailPlayer, so it cannot be missing; a root that is not a
      // RelativeLayout fails here with ClassCastException before any id is checked.
      RelativeLayout activityDetailPlayer = (RelativeLayout) rootView;

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The resource id view_pager2 maps to the camel-case field viewPager2; a missing pager is
      // reported under the resource name.
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityVideoVpListDetailBinding((RelativeLayout) rootView, activityDetailPlayer,
          btnBack, viewPager2);
    }
    // Resolves the last id tried into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
