/*
 * Gives typed access to twelve views of the fragment_accept_topic_messages layout, whose root is a
 * LinearLayout. Callers either inflate the layout with one of the two inflate overloads, which
 * pass the new tree to bind, or hand an already inflated tree to bind directly. bind looks up each
 * view by ID and passes them all to the private constructor, so every instance holds non-null
 * references fixed at creation. If any view is absent, bind throws a NullPointerException naming
 * that view's resource instead of returning a partial binding.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.im.R;

public final class FragmentAcceptTopicMessagesBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectionBk;

  @NonNull
  public final QMUIAlphaConstraintLayout collectionConstraintLayout;

  @NonNull
  public final SuperImageView collectionImage;

  @NonNull
  public final TextView collectionTv;

  @NonNull
  public final View collectionView;

  @NonNull
  public final View collectionViews;

  @NonNull
  public final ImageView commentBk;

  @NonNull
  public final QMUIAlphaConstraintLayout commentConstraintLayout;

  @NonNull
  public final SuperImageView commentImage;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final View commentViews;

  @NonNull
  public final ConstraintLayout topicConstraintLayout;

  /**
   * Private, so bind is the only way to build an instance; it stores references that bind has
   * already checked for null.
   */
  private FragmentAcceptTopicMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collectionBk,
      @NonNull QMUIAlphaConstraintLayout collectionConstraintLayout,
      @NonNull SuperImageView collectionImage, @NonNull TextView collectionTv,
      @NonNull View collectionView, @NonNull View collectionViews, @NonNull ImageView commentBk,
      @NonNull QMUIAlphaConstraintLayout commentConstraintLayout,
      @NonNull SuperImageView commentImage, @NonNull TextView commentTv,
      @NonNull View commentViews, @NonNull ConstraintLayout topicConstraintLayout) {
    this.rootView = rootView;
    this.collectionBk = collectionBk;
    this.collectionConstraintLayout = collectionConstraintLayout;
    this.collectionImage = collectionImage;
    this.collectionTv = collectionTv;
    this.collectionView = collectionView;
    this.collectionViews = collectionViews;
    this.commentBk = commentBk;
    this.commentConstraintLayout = commentConstraintLayout;
    this.commentImage = commentImage;
    this.commentTv = commentTv;
    this.commentViews = commentViews;
    this.topicConstraintLayout = topicConstraintLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptTopicMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptTopicMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params suited to
    // that parent without adding the view; the explicit addView below attaches it only when asked.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_accept_topic_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptTopicMessagesBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // id is assigned before every lookup, so after a break it still holds the ID that failed.
      // The order, collectionBk first and topicConstraintLayout last, decides which view is
      // reported when several are absent: if both collectionTv and commentTv are missing, only
      // collectionTv is named.
      id = R.id.collectionBk;
      ImageView collectionBk = rootView.findViewById(id);
      if (collectionBk == null) {
        break missingId;
      }

      id = R.id.collectionConstraintLayout;
      QMUIAlphaConstraintLayout collectionConstraintLayout = rootView.findViewById(id);
      if (collectionConstraintLayout == null) {
        break missingId;
      }

      id = R.id.collectionImage;
      SuperImageView collectionImage = rootView.findViewById(id);
      if (collectionImage == null) {
        break missingId;
      }

      id = R.id.collectionTv;
      TextView collectionTv = rootView.findViewById(id);
      if (collectionTv == null) {
        break missingId;
      }

      id = R.id.collectionView;
      View collectionView = rootView.findViewById(id);
      if (collectionView == null) {
        break missingId;
      }

      id = R.id.collectionViews;
      View collectionViews = rootView.findViewById(id);
      if (collectionViews == null) {
        break missingId;
      }

      id = R.id.commentBk;
      ImageView commentBk = rootView.findViewById(id);
      if (commentBk == null) {
        break missingId;
      }

      id = R.id.commentConstraintLayout;
      QMUIAlphaConstraintLayout commentConstraintLayout = rootView.findViewById(id);
      if (commentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.commentImage;
      SuperImageView commentImage = rootView.findViewById(id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.commentTv;
      TextView commentTv = rootView.findViewById(id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.commentViews;
      View commentViews = rootView.findViewById(id);
      if (commentViews == null) {
        break missingId;
      }

      id = R.id.topicConstraintLayout;
      ConstraintLayout topicConstraintLayout = rootView.findViewById(id);
      if (topicConstraintLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast then requires the root itself
      // to be a LinearLayout; any other root type throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentAcceptTopicMessagesBinding((LinearLayout) rootView, collectionBk,
          collectionConstraintLayout, collectionImage, collectionTv, collectionView, collectionViews,
          commentBk, commentConstraintLayout, commentImage, commentTv, commentViews,
          topicConstraintLayout);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/collectionTv, so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
