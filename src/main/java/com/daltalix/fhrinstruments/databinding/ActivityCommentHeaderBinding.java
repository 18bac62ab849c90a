/*
 * Binds activity_comment_header's image superImg and its two texts tvLevel and tvTitle. inflate
 * inflates the layout, and bind fetches the three views in that order, throwing with the name of
 * the first one not found.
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

/**
 * Views of activity_comment_header, the header of a rating list: the service image, its title and
 * level.
 */
public final class ActivityCommentHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the ConstraintLayout the binding was built on.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTitle;

  private ActivityCommentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperImageView superImg, @NonNull TextView tvLevel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.superImg = superImg;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment_header, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up. On a null, the break skips the constructor and falls
    // through to the throw.
    missingId: {
      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast of rootView throws a ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityCommentHeaderBinding((ConstraintLayout) rootView, superImg, tvLevel,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
