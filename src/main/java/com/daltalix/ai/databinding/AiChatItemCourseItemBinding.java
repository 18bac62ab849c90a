/*
 * Binds the ai_chat_item_course_item layout, a ConstraintLayout with an icon, a thumbnail and
 * three course texts, to typed non-null fields. Both inflate overloads inflate the layout with
 * attaching deferred and pass the root to bind. bind checks the five children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Otherwise it returns an
 * immutable binding built by the private constructor.
 */
package com.daltalix.ai.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.daltalix.ai.R;

public final class AiChatItemCourseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvCourseType;

  private AiChatItemCourseItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ShapeableImageView ivThumb, @NonNull TextView tvCourseDesc,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvCourseType) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivThumb = ivThumb;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseTitle = tvCourseTitle;
    this.tvCourseType = tvCourseType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatItemCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here; parent only supplies layout params, and is attached below
    // only when asked.
    View root = inflater.inflate(R.layout.ai_chat_item_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatItemCourseItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      // Lookups skip the root itself, so each id must sit on a descendant of the root.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      // Unlike ivIcon, this field requires a ShapeableImageView; a plain ImageView under iv_thumb
      // throws ClassCastException on assignment.
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // Resource ids use underscores (tv_course_desc) while fields use camel case (tvCourseDesc),
      // which matters when searching the layout.
      id = R.id.tv_course_desc;
      TextView tvCourseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDesc == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_course_type;
      TextView tvCourseType = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseType == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, not the id names, so new views must be added
      // in matching positions in both places.
      return new AiChatItemCourseItemBinding((ConstraintLayout) rootView, ivIcon, ivThumb,
          tvCourseDesc, tvCourseTitle, tvCourseType);
    }
    // Example: with iv_icon and iv_thumb present but tv_course_desc missing, id still holds the
    // tv_course_desc id, which becomes the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
