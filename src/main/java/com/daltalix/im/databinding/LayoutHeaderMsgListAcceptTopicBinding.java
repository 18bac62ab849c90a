/*
 * Gives typed, non-null access to the twelve views of the layout_header_msg_list_accept_topic
 * layout under a LinearLayout root. The layout is built either by inflate, which passes the new
 * root to bind, or by calling bind on a tree already inflated from it. bind looks up each view by
 * id in a fixed order and stops at the first one that is absent, throwing a NullPointerException
 * with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, so each field of a returned binding is set. The fields are final and public, and
 * the binding keeps no other state.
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
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.im.R;

public final class LayoutHeaderMsgListAcceptTopicBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectionBk;

  /**
   * Typed as QMUIAlphaConstraintLayout, so if the view under this id is of another class, the
   * assignment in bind fails with ClassCastException rather than binding it.
   */
  @NonNull
  public final QMUIAlphaConstraintLayout collectionConstraintLayout;

  @NonNull
  public final SuperImageView collectionImage;

  @NonNull
  public final TextView collectionTv;

  /**
   * Declared as plain View, so any view class under this id is accepted, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View collectionView;

  @NonNull
  public final TextView collectionViews;

  @NonNull
  public final ImageView commentBk;

  @NonNull
  public final QMUIAlphaConstraintLayout commentConstraintLayout;

  @NonNull
  public final SuperImageView commentImage;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView commentViews;

  @NonNull
  public final ConstraintLayout topicConstraintLayout;

  /**
   * Private, so instances only come from bind, which passes an argument only after its null check.
   */
  private LayoutHeaderMsgListAcceptTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collectionBk,
      @NonNull QMUIAlphaConstraintLayout collectionConstraintLayout,
      @NonNull SuperImageView collectionImage, @NonNull TextView collectionTv,
      @NonNull View collectionView, @NonNull TextView collectionViews, @NonNull ImageView commentBk,
      @NonNull QMUIAlphaConstraintLayout commentConstraintLayout,
      @NonNull SuperImageView commentImage, @NonNull TextView commentTv,
      @NonNull TextView commentViews, @NonNull ConstraintLayout topicConstraintLayout) {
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
  public static LayoutHeaderMsgListAcceptTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderMsgListAcceptTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies LayoutParams and bind receives the
    // layout's own root, not parent.
    View root = inflater.inflate(R.layout.layout_header_msg_list_accept_topic, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderMsgListAcceptTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if collectionBk and commentTv are both missing, the message
      // names collectionBk.
      id = R.id.collectionBk;
      ImageView collectionBk = ViewBindings.findChildViewById(rootView, id);
      if (collectionBk == null) {
        break missingId;
      }

      id = R.id.collectionConstraintLayout;
      // The lookup does not check the class of the found view; a mismatch shows up here as a
      // ClassCastException, not as a missing-view error.
      QMUIAlphaConstraintLayout collectionConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionConstraintLayout == null) {
        break missingId;
      }

      id = R.id.collectionImage;
      SuperImageView collectionImage = ViewBindings.findChildViewById(rootView, id);
      if (collectionImage == null) {
        break missingId;
      }

      id = R.id.collectionTv;
      TextView collectionTv = ViewBindings.findChildViewById(rootView, id);
      if (collectionTv == null) {
        break missingId;
      }

      id = R.id.collectionView;
      View collectionView = ViewBindings.findChildViewById(rootView, id);
      if (collectionView == null) {
        break missingId;
      }

      id = R.id.collectionViews;
      TextView collectionViews = ViewBindings.findChildViewById(rootView, id);
      if (collectionViews == null) {
        break missingId;
      }

      id = R.id.commentBk;
      ImageView commentBk = ViewBindings.findChildViewById(rootView, id);
      if (commentBk == null) {
        break missingId;
      }

      id = R.id.commentConstraintLayout;
      QMUIAlphaConstraintLayout commentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.commentImage;
      SuperImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.commentTv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.commentViews;
      TextView commentViews = ViewBindings.findChildViewById(rootView, id);
      if (commentViews == null) {
        break missingId;
      }

      id = R.id.topicConstraintLayout;
      ConstraintLayout topicConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicConstraintLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutHeaderMsgListAcceptTopicBinding((LinearLayout) rootView, collectionBk,
          collectionConstraintLayout, collectionImage, collectionTv, collectionView, collectionViews,
          commentBk, commentConstraintLayout, commentImage, commentTv, commentViews,
          topicConstraintLayout);
    }
    // Runs only after a break, when id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
