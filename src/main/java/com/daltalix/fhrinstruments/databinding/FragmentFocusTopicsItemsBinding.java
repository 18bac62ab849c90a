/*
 * Binds fragment_focus_topics_items, whose root is a QMUIAlphaConstraintLayout holding a
 * SuperImageView and two TextViews. inflate builds the tree and calls bind, which checks
 * topicsImg, topicsName and topicsTips in that order and throws NullPointerException naming the
 * first one missing. Otherwise the private constructor stores all four views, so every field is
 * non-null once an instance exists.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class FragmentFocusTopicsItemsBinding implements ViewBinding {
  @NonNull
  private final QMUIAlphaConstraintLayout rootView;

  @NonNull
  public final SuperImageView topicsImg;

  @NonNull
  public final TextView topicsName;

  @NonNull
  public final TextView topicsTips;

  private FragmentFocusTopicsItemsBinding(@NonNull QMUIAlphaConstraintLayout rootView,
      @NonNull SuperImageView topicsImg, @NonNull TextView topicsName, @NonNull TextView topicsTips) {
    this.rootView = rootView;
    this.topicsImg = topicsImg;
    this.topicsName = topicsName;
    this.topicsTips = topicsTips;
  }

  @Override
  @NonNull
  public QMUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusTopicsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusTopicsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply to the root, while attachToRoot false keeps
    // the inflater from adding it; attaching happens only in the addView below.
    View root = inflater.inflate(R.layout.fragment_focus_topics_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusTopicsItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.topicsImg;
      // The generic lookup result is cast to SuperImageView on assignment, so a view of another
      // class under this ID throws ClassCastException instead of the missing-view error.
      SuperImageView topicsImg = ViewBindings.findChildViewById(rootView, id);
      if (topicsImg == null) {
        break missingId;
      }

      id = R.id.topicsName;
      TextView topicsName = ViewBindings.findChildViewById(rootView, id);
      if (topicsName == null) {
        break missingId;
      }

      id = R.id.topicsTips;
      TextView topicsTips = ViewBindings.findChildViewById(rootView, id);
      if (topicsTips == null) {
        break missingId;
      }

      return new FragmentFocusTopicsItemsBinding((QMUIAlphaConstraintLayout) rootView, topicsImg,
          topicsName, topicsTips);
    }
    // Reached only by a break, so id is the ID of the view that was not found; the resource name
    // makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
