/*
 * Wraps the home_item_live_playback layout, a root ConstraintLayout with eight children. Its seven
 * other ids match HomeItemActivityBinding's, and it adds bg_title, checked first. inflate builds
 * the tree and passes its root to bind. bind looks up each child in order and builds an instance
 * only when all eight are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;

public final class HomeItemLivePlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTitle;

  @NonNull
  public final ImageView courseLock;

  @NonNull
  public final SuperImageView imgDetail;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final QMUIAlphaTextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvUserName;

  private HomeItemLivePlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgTitle, @NonNull ImageView courseLock,
      @NonNull SuperImageView imgDetail, @NonNull LinearLayout llContent,
      @NonNull QMUIAlphaTextView tvMore, @NonNull TextView tvTitle, @NonNull TextView tvTitle2,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.courseLock = courseLock;
    this.imgDetail = imgDetail;
    this.llContent = llContent;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_item_live_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemLivePlaybackBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever lookup is in progress. If bg_title is absent, the block exits on the
    // first check and the message names bg_title even when the other seven exist.
    missingId: {
      id = R.id.bg_title;
      ImageView bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.course_lock;
      ImageView courseLock = ViewBindings.findChildViewById(rootView, id);
      if (courseLock == null) {
        break missingId;
      }

      id = R.id.img_detail;
      SuperImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws a ClassCastException
      // otherwise.
      return new HomeItemLivePlaybackBinding((ConstraintLayout) rootView, bgTitle, courseLock,
          imgDetail, llContent, tvMore, tvTitle, tvTitle2, tvUserName);
    }
    // getResourceName maps the id to its package:type/entry name. An id with no resource would
    // throw a Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
