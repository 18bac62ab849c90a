/*
 * Binds the banner_image_title layout, a RelativeLayout root with a title TextView and an
 * ImageView. Both inflate overloads feed the inflated root into bind, which requires both children
 * before building the binding and reports the first missing id by name.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class BannerImageTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView image;

  private BannerImageTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView bannerTitle,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.bannerTitle = bannerTitle;
    this.image = image;
  }

  /**
   * Returns the RelativeLayout that bind received, so callers can place the whole banner item.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no parent layout params are applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so root is the RelativeLayout and not parent; the manual
    // addView below does the attaching instead.
    View root = inflater.inflate(R.layout.banner_image_title, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageTitleBinding bind(@NonNull View rootView) {
    int id;
    // bannerTitle is looked up before image, so when both are missing, the exception names
    // bannerTitle.
    missingId: {
      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new BannerImageTitleBinding((RelativeLayout) rootView, bannerTitle, image);
    }
    // Reached only by a break; id holds the id that failed, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
