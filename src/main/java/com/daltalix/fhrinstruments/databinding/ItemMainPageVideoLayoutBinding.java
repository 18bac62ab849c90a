/*
 * Binds an item layout whose root is a CardView and exposes six children: a
 * QMUIAlphaConstraintLayout container, two images and three text views. Both inflate overloads end
 * in bind. bind looks up each child by id in a fixed order and throws on the first one missing, so
 * every field of a returned instance is filled. getRoot returns the CardView for placement in a
 * container.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class ItemMainPageVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The field is typed as QMUIAlphaConstraintLayout, so the element with id course_content must be
   * that class or a subclass; otherwise assigning the generic lookup result throws
   * ClassCastException.
   */
  @NonNull
  public final QMUIAlphaConstraintLayout courseContent;

  @NonNull
  public final ImageView courseLock;

  @NonNull
  public final SuperImageView ivCover;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvTitle;

  private ItemMainPageVideoLayoutBinding(@NonNull CardView rootView,
      @NonNull QMUIAlphaConstraintLayout courseContent, @NonNull ImageView courseLock,
      @NonNull SuperImageView ivCover, @NonNull TextView tvMsg, @NonNull TextView tvPlayNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.courseContent = courseContent;
    this.courseLock = courseLock;
    this.ivCover = ivCover;
    this.tvMsg = tvMsg;
    this.tvPlayNum = tvPlayNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainPageVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPageVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached, so it gets the parent's layout
    // params and the call returns the root rather than the parent.
    View root = inflater.inflate(R.layout.item_main_page_video_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPageVideoLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.course_content;
      // id is reassigned before each lookup, so the shared error path below reports the lookup
      // that failed. The order is course_content, course_lock, iv_cover, tv_msg, tv_play_num,
      // tv_title.
      QMUIAlphaConstraintLayout courseContent = ViewBindings.findChildViewById(rootView, id);
      if (courseContent == null) {
        break missingId;
      }

      id = R.id.course_lock;
      ImageView courseLock = ViewBindings.findChildViewById(rootView, id);
      if (courseLock == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SuperImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a CardView fails with ClassCastException.
      return new ItemMainPageVideoLayoutBinding((CardView) rootView, courseContent, courseLock,
          ivCover, tvMsg, tvPlayNum, tvTitle);
    }
    // The id is resolved to its resource name so the exception message names the element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
