/*
 * Binds the item_collect_video_layout layout: a ConstraintLayout root with two SuperImageView
 * images and three TextViews for nickname, publish time and description. inflate produces an
 * unattached root, optionally adds it to the parent and hands it to bind. bind first takes the
 * root itself as consTop. It then finds the five children by id in a fixed order, throwing a
 * NullPointerException that names the first missing one.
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

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ItemCollectVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final SuperImageView headPortrait;

  @NonNull
  public final SuperImageView ivVideoCover;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvVideoDes;

  private ItemCollectVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTop, @NonNull SuperImageView headPortrait,
      @NonNull SuperImageView ivVideoCover, @NonNull TextView tvNickname,
      @NonNull TextView tvPublishTime, @NonNull TextView tvVideoDes) {
    this.rootView = rootView;
    this.consTop = consTop;
    this.headPortrait = headPortrait;
    this.ivVideoCover = ivVideoCover;
    this.tvNickname = tvNickname;
    this.tvPublishTime = tvPublishTime;
    this.tvVideoDes = tvVideoDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the inflated root rather than parent, which bind
    // needs. The optional attach below is a separate addView and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_collect_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectVideoLayoutBinding bind(@NonNull View rootView) {
    // consTop is not a child lookup but the root cast to ConstraintLayout, so consTop and
    // getRoot() refer to the same view. A root of another type throws ClassCastException here,
    // before any id is checked.
    ConstraintLayout consTop = (ConstraintLayout) rootView;

    int id;
    // The lookups run headPortrait, ivVideoCover, tvNickname, tvPublishTime, tvVideoDes, and id
    // holds the last one tried. For example, if tvNickname is absent, the two image lookups have
    // already passed and the message names tvNickname.
    missingId: {
      id = R.id.headPortrait;
      SuperImageView headPortrait = ViewBindings.findChildViewById(rootView, id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      SuperImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvVideoDes;
      TextView tvVideoDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDes == null) {
        break missingId;
      }

      // The root is cast again for the constructor, so the first two arguments are the same
      // object.
      return new ItemCollectVideoLayoutBinding((ConstraintLayout) rootView, consTop, headPortrait,
          ivVideoCover, tvNickname, tvPublishTime, tvVideoDes);
    }
    // This is the shared failure path for all five breaks. The stored id is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
