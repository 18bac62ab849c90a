/*
 * Gives typed, non-null access to the views of the search_message_item layout under a
 * ConstraintLayout root: a SuperImageView and three TextViews. The layout is built either by
 * inflate, which passes the new root to bind, or by calling bind on a tree already inflated from
 * it. bind finds each view by id and throws a NullPointerException naming the first one missing.
 * Only when all are found does it call the private constructor, so no field is ever null.
 */
package com.daltalix.im.databinding;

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
import com.daltalix.im.R;

public final class SearchMessageItemBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, so it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout rcClContent;

  @NonNull
  public final TextView rcContent;

  @NonNull
  public final SuperImageView rcLeftPortrait;

  @NonNull
  public final TextView rcTime;

  @NonNull
  public final TextView rcUserName;

  private SearchMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rcClContent, @NonNull TextView rcContent,
      @NonNull SuperImageView rcLeftPortrait, @NonNull TextView rcTime,
      @NonNull TextView rcUserName) {
    this.rootView = rootView;
    this.rcClContent = rcClContent;
    this.rcContent = rcContent;
    this.rcLeftPortrait = rcLeftPortrait;
    this.rcTime = rcTime;
    this.rcUserName = rcUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies LayoutParams and bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.search_message_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Runs before id is first assigned; this works because no break can come before the first
      // lookup sets id. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rcClContent = (ConstraintLayout) rootView;

      // Lookups run in this order, so if rc_content and rc_time are both missing, the message
      // names rc_content.
      id = R.id.rc_content;
      TextView rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.rc_left_portrait;
      SuperImageView rcLeftPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rcLeftPortrait == null) {
        break missingId;
      }

      id = R.id.rc_time;
      TextView rcTime = ViewBindings.findChildViewById(rootView, id);
      if (rcTime == null) {
        break missingId;
      }

      id = R.id.rc_user_name;
      TextView rcUserName = ViewBindings.findChildViewById(rootView, id);
      if (rcUserName == null) {
        break missingId;
      }

      return new SearchMessageItemBinding((ConstraintLayout) rootView, rcClContent, rcContent,
          rcLeftPortrait, rcTime, rcUserName);
    }
    // Runs only after a break, when id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
