/*
 * Binds the two views of activity_comment_finish_head, the image view superImg and the text
 * tvLevel, to a root that must be a ConstraintLayout. inflate always goes through bind, so every
 * binding made here has both views.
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
 * Views of activity_comment_finish_head, the header of a finished rating: the service image and
 * its level.
 */
public final class ActivityCommentFinishHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView tvLevel;

  private ActivityCommentFinishHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperImageView superImg, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.superImg = superImg;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentFinishHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentFinishHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards with addView rather than by the inflater, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_comment_finish_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentFinishHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // superImg is looked up before tvLevel, so when both are absent the exception names
      // superImg.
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

      return new ActivityCommentFinishHeadBinding((ConstraintLayout) rootView, superImg, tvLevel);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
