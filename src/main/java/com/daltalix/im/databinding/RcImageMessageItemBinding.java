/*
 * Gives typed, non-null access to the views of the rc_image_message_item layout under a
 * RelativeLayout root: images, a ProgressBar and its container, and two TextViews. The layout is
 * built either by inflate, which passes the new root to bind, or by calling bind on a tree already
 * inflated from it. bind finds each view by id and throws a NullPointerException naming the first
 * one missing. Only when all are found does it call the private constructor, so no field is ever
 * null.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class RcImageMessageItemBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayMenu;

  /**
   * Declared as plain View, so any view class under main_bg is accepted.
   */
  @NonNull
  public final View mainBg;

  @NonNull
  public final ImageView rcImage;

  @NonNull
  public final ProgressBar rcProgress;

  /**
   * Refers to the same RelativeLayout as rootView, not to a child looked up by id.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final LinearLayout rlProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVideoTitle;

  private RcImageMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlayMenu, @NonNull View mainBg, @NonNull ImageView rcImage,
      @NonNull ProgressBar rcProgress, @NonNull RelativeLayout rlContent,
      @NonNull LinearLayout rlProgress, @NonNull TextView tvProgress,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivPlayMenu = ivPlayMenu;
    this.mainBg = mainBg;
    this.rcImage = rcImage;
    this.rcProgress = rcProgress;
    this.rlContent = rlContent;
    this.rlProgress = rlProgress;
    this.tvProgress = tvProgress;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcImageMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcImageMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies LayoutParams and bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.rc_image_message_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcImageMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if iv_play_menu and tv_progress are both missing, the
      // message names iv_play_menu.
      id = R.id.iv_play_menu;
      ImageView ivPlayMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMenu == null) {
        break missingId;
      }

      id = R.id.main_bg;
      View mainBg = ViewBindings.findChildViewById(rootView, id);
      if (mainBg == null) {
        break missingId;
      }

      id = R.id.rc_image;
      ImageView rcImage = ViewBindings.findChildViewById(rootView, id);
      if (rcImage == null) {
        break missingId;
      }

      id = R.id.rc_progress;
      ProgressBar rcProgress = ViewBindings.findChildViewById(rootView, id);
      if (rcProgress == null) {
        break missingId;
      }

      // Reuses the root rather than looking it up, so this step cannot fail and leaves id holding
      // rc_progress until the next assignment.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.rl_progress;
      LinearLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new RcImageMessageItemBinding((RelativeLayout) rootView, ivPlayMenu, mainBg, rcImage,
          rcProgress, rlContent, rlProgress, tvProgress, tvVideoTitle);
    }
    // Runs only after a break, when id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
