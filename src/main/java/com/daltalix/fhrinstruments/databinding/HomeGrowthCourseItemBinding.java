/*
 * Binds home_growth_course_item, whose root is a QMUIAlphaConstraintLayout from the common widget
 * package. Inflate produces the tree and passes the root to bind. bind looks up nine children by
 * id, takes one more reference by casting the root, and builds the instance only when every lookup
 * succeeds. The root is reachable both through getRoot and through the public courseContent field.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class HomeGrowthCourseItemBinding implements ViewBinding {
  /**
   * The root's declared type is QMUIAlphaConstraintLayout, so getRoot returns that type, and
   * bind's cast requires the layout root to be one.
   */
  @NonNull
  private final QMUIAlphaConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * This is the same object as rootView, obtained by casting rather than by an id lookup, so it is
   * never reported missing.
   */
  @NonNull
  public final QMUIAlphaConstraintLayout courseContent;

  @NonNull
  public final ImageView courseLock;

  @NonNull
  public final View lockingBg;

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

  private HomeGrowthCourseItemBinding(@NonNull QMUIAlphaConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull QMUIAlphaConstraintLayout courseContent,
      @NonNull ImageView courseLock, @NonNull View lockingBg, @NonNull SuperImageView superImg,
      @NonNull TextView tvClass, @NonNull TextView tvStart, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.courseContent = courseContent;
    this.courseLock = courseLock;
    this.lockingBg = lockingBg;
    this.superImg = superImg;
    this.tvClass = tvClass;
    this.tvStart = tvStart;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public QMUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGrowthCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGrowthCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand when asked. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_growth_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGrowthCourseItemBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named.
    int id;
    // content is checked first. If it is missing, id is R.id.content and the root is never cast.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing content is reported before a wrong root type, and
      // a wrong root throws ClassCastException here, before course_lock and the later ids are
      // checked.
      QMUIAlphaConstraintLayout courseContent = (QMUIAlphaConstraintLayout) rootView;

      id = R.id.course_lock;
      ImageView courseLock = rootView.findViewById(R.id.course_lock);
      if (courseLock == null) {
        break missingId;
      }

      id = R.id.locking_bg;
      View lockingBg = rootView.findViewById(R.id.locking_bg);
      if (lockingBg == null) {
        break missingId;
      }

      id = R.id.superImg;
      SuperImageView superImg = rootView.findViewById(R.id.superImg);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = rootView.findViewById(R.id.tvClass);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(R.id.tvStart);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(R.id.tvTip);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // By this point all nine lookups have passed and the root has already been cast once. This
      // second cast of the same object fills rootView, and courseContent carries the first.
      return new HomeGrowthCourseItemBinding((QMUIAlphaConstraintLayout) rootView, content,
          courseContent, courseLock, lockingBg, superImg, tvClass, tvStart, tvTip, tvTitle, view);
    }
    // For example, if tvTip is absent, id is R.id.tvTip and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
