/*
 * Binds the notification_postpartum layout, a RelativeLayout root holding an image, a linear
 * layout, a progress bar and four text views, to public final fields. inflate builds the tree and
 * passes its root to bind. bind looks up each child by id in a fixed order and either constructs
 * the binding or throws for the first missing id.
 */
package com.daltalix.postpartum.databinding;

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

import com.daltalix.postpartum.R;

public final class NotificationPostpartumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same object as rootView, exposed as a public field; bind casts the root into it rather than
   * finding it by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvResumeOrPause;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bindings are built only by bind after every lookup has passed.
   */
  private NotificationPostpartumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llTime, @NonNull ProgressBar progress, @NonNull RelativeLayout root,
      @NonNull TextView tvFinish, @NonNull TextView tvResumeOrPause, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llTime = llTime;
    this.progress = progress;
    this.root = root;
    this.tvFinish = tvFinish;
    this.tvResumeOrPause = tvResumeOrPause;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPostpartumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPostpartumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the new root rather than parent; attaching, if asked
    // for, is done below.
    View root = inflater.inflate(R.layout.notification_postpartum, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the casts throw ClassCastException. Seven children are
   * checked, and the first null lookup, in the order below, decides which id the exception names.
   */
  @NonNull
  public static NotificationPostpartumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No lookup and no null check here; the root is cast, not searched for.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_resume_or_pause;
      TextView tvResumeOrPause = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeOrPause == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotificationPostpartumBinding((RelativeLayout) rootView, ivLogo, llTime, progress,
          root, tvFinish, tvResumeOrPause, tvTime, tvTitle);
    }
    // id was last set before the lookup that came back null, so this is the resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
