/*
 * Gives typed access to the views of the home_excellent_course_items layout, whose root must be a
 * CardView. Either inflate overload builds the layout and hands it to bind. bind looks up each
 * required child by ID and throws on the first one that is absent. Otherwise it passes them all to
 * the private constructor, and callers then read the public final fields or getRoot().
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class HomeExcellentCourseItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final QMUIAlphaConstraintLayout courseContent;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Arguments are stored by position, so the order in bind's constructor call must match this
   * parameter list. Swapping two TextView arguments would still compile but would bind the wrong
   * views.
   */
  private HomeExcellentCourseItemsBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout content, @NonNull QMUIAlphaConstraintLayout courseContent,
      @NonNull SuperImageView superImg, @NonNull TextView tvClass, @NonNull TextView tvStart,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.courseContent = courseContent;
    this.superImg = superImg;
    this.tvClass = tvClass;
    this.tvStart = tvStart;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeExcellentCourseItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeExcellentCourseItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent therefore only supplies layout params, and
    // attaching is left to the explicit addView below. That addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_excellent_course_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeExcellentCourseItemsBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view, with its ID still in id.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.course_content;
      QMUIAlphaConstraintLayout courseContent = ViewBindings.findChildViewById(rootView, id);
      if (courseContent == null) {
        break missingId;
      }

      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The CardView cast runs only after every lookup has succeeded, so a root of another type
      // fails with ClassCastException rather than the missing-view exception.
      return new HomeExcellentCourseItemsBinding((CardView) rootView, content, courseContent,
          superImg, tvClass, tvStart, tvTip, tvTitle, view);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so a layout lacking tvTip gives a message ending in id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
