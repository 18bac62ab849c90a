/*
 * Binds the home_excellent_course_item layout to a SuperImageView, four TextViews and a plain
 * View, held in final fields. inflate builds the tree and calls bind, and bind can also be called
 * on a root that is already inflated. bind checks the six ids in order and constructs the object
 * only if each one is present. If one is absent, no instance is made and a NullPointerException
 * names that id, so every field of a returned binding refers to a real child of the root.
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

public final class HomeExcellentCourseItemBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so the layout's top element must be a ConstraintLayout or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is typed as SuperImageView, so the view with this id must be that class.
   */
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

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  private HomeExcellentCourseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperImageView superImg, @NonNull TextView tvClass, @NonNull TextView tvStart,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.superImg = superImg;
    this.tvClass = tvClass;
    this.tvStart = tvStart;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeExcellentCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, there are no layout params from a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeExcellentCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lends layout params without attaching; if attachToParent is true, the next
    // step adds root manually, and a null parent would fail there.
    View root = inflater.inflate(R.layout.home_excellent_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeExcellentCourseItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it identifies the view that was missing.
    int id;
    // Checked in order superImg, tvClass, tvStart, tvTip, tvTitle, view; if tvStart and tvTip were
    // both absent, the message would name tvStart.
    missingId: {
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

      // Only reached when all six lookups returned views, which keeps the @NonNull fields free of
      // null.
      return new HomeExcellentCourseItemBinding((ConstraintLayout) rootView, superImg, tvClass,
          tvStart, tvTip, tvTitle, view);
    }
    // Reached only through a break; getResourceName turns the failing id into text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
