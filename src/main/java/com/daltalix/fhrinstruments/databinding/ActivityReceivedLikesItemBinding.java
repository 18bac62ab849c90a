/*
 * Holds typed references to the ten child views of the activity_received_likes_item layout, which
 * is rooted at a ConstraintLayout. The children are seven TextViews, two SuperImageViews and an
 * inner ConstraintLayout. inflate creates the tree and may add it to a parent, and bind resolves
 * each child by id in field order before calling the private constructor. A missing child stops
 * the lookups at once and surfaces as a NullPointerException that carries that child's resource
 * name.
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

public final class ActivityReceivedLikesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView comments;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SuperImageView superHeadImg;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeadContent;

  @NonNull
  public final TextView tvHeadName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the root plus ten children in the same order bind finds them; it is private so that no
   * instance holds a view that was not checked.
   */
  private ActivityReceivedLikesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comment, @NonNull TextView comments,
      @NonNull ConstraintLayout constraintLayout, @NonNull SuperImageView superHeadImg,
      @NonNull SuperImageView superImg, @NonNull TextView tvContent,
      @NonNull TextView tvHeadContent, @NonNull TextView tvHeadName, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.comment = comment;
    this.comments = comments;
    this.constraintLayout = constraintLayout;
    this.superHeadImg = superHeadImg;
    this.superImg = superImg;
    this.tvContent = tvContent;
    this.tvHeadContent = tvHeadContent;
    this.tvHeadName = tvHeadName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivedLikesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivedLikesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params; attachment is done separately
    // below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_received_likes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivedLikesItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and each assignment to id comes before its search so that a
      // failure leaves the right id behind for the message.
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      // Found among the root's descendants, so this inner layout is a different view from the root
      // that getRoot returns.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.superHeadImg;
      SuperImageView superHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (superHeadImg == null) {
        break missingId;
      }

      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHeadContent;
      TextView tvHeadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadContent == null) {
        break missingId;
      }

      id = R.id.tvHeadName;
      TextView tvHeadName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All ten lookups have succeeded here; the cast requires the root itself to be a
      // ConstraintLayout.
      return new ActivityReceivedLikesItemBinding((ConstraintLayout) rootView, comment, comments,
          constraintLayout, superHeadImg, superImg, tvContent, tvHeadContent, tvHeadName, tvName,
          tvTime);
    }
    // Only reached by a break; for example, if tvHeadName and tvTime are both absent, id holds
    // tvHeadName's id and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
