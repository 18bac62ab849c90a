/*
 * Gives typed access to the five child views of the user_follow_item layout under a
 * ConstraintLayout root: two ImageViews, a SuperImageView and two TextViews. Both inflate
 * overloads pass the created tree to bind. bind checks the children one after another and
 * constructs the object only when every lookup succeeds. A missing child ends the lookups
 * immediately with a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class UserFollowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final ImageView officialImg;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvTitle;

  private UserFollowItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerImg,
      @NonNull ImageView officialImg, @NonNull SuperImageView superImg, @NonNull TextView tvFollow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerImg = headerImg;
    this.officialImg = officialImg;
    this.superImg = superImg;
    this.tvFollow = tvFollow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no layout parameters from a container until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false; the parent only supplies layout parameters, and
    // attaching is done separately by addView. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFollowItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order headerImg, officialImg, superImg, tvFollow, tvTitle. id always
    // holds the one being tried, so if officialImg and tvFollow were both missing, only
    // officialImg would be reported.
    missingId: {
      id = R.id.headerImg;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.officialImg;
      ImageView officialImg = ViewBindings.findChildViewById(rootView, id);
      if (officialImg == null) {
        break missingId;
      }

      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this can only happen
      // after all five children were found.
      return new UserFollowItemBinding((ConstraintLayout) rootView, headerImg, officialImg,
          superImg, tvFollow, tvTitle);
    }
    // The resource name makes the exception text readable, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
