/*
 * Inflates the activity_invite_friends layout, or wraps an inflated copy, and exposes its
 * ConstraintLayout root with thirteen child views. The children include three nested
 * ConstraintLayouts, two EditTexts, a Button, an ImageView, two plain Views and four TextViews.
 * Both inflate overloads pass the root to bind. bind searches for all thirteen ids in a fixed
 * order and calls the private constructor only when every one was found. The first missing id ends
 * the method with a NullPointerException that carries its resource name.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View friendEditLine;

  @NonNull
  public final EditText friendEditName;

  /**
   * Bound as a view in its own right; the views it contains are still found from the root, not
   * through this field.
   */
  @NonNull
  public final ConstraintLayout friendMobile;

  @NonNull
  public final EditText friendMobileName;

  @NonNull
  public final TextView friendMobileTitle;

  @NonNull
  public final ConstraintLayout friendName;

  @NonNull
  public final TextView friendNameTitle;

  @NonNull
  public final ConstraintLayout relationship;

  @NonNull
  public final ImageView relationshipArrRight;

  @NonNull
  public final TextView relationshipEditName;

  @NonNull
  public final View relationshipline;

  @NonNull
  public final TextView tvRelationship;

  /**
   * Arguments are positional, and several share a type: friendEditName and friendMobileName are
   * both EditText, so swapping them in the call would still compile but bind each to the wrong
   * field.
   */
  private ActivityInviteFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull View friendEditLine, @NonNull EditText friendEditName,
      @NonNull ConstraintLayout friendMobile, @NonNull EditText friendMobileName,
      @NonNull TextView friendMobileTitle, @NonNull ConstraintLayout friendName,
      @NonNull TextView friendNameTitle, @NonNull ConstraintLayout relationship,
      @NonNull ImageView relationshipArrRight, @NonNull TextView relationshipEditName,
      @NonNull View relationshipline, @NonNull TextView tvRelationship) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.friendEditLine = friendEditLine;
    this.friendEditName = friendEditName;
    this.friendMobile = friendMobile;
    this.friendMobileName = friendMobileName;
    this.friendMobileTitle = friendMobileTitle;
    this.friendName = friendName;
    this.friendNameTitle = friendNameTitle;
    this.relationship = relationship;
    this.relationshipArrRight = relationshipArrRight;
    this.relationshipEditName = relationshipEditName;
    this.relationshipline = relationshipline;
    this.tvRelationship = tvRelationship;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false; the root's layout_ attributes then have no layout
   * params to apply to.
   */
  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind needs
    // instead of the parent.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Up to thirteen lookups run; any failure stops the rest, so later ids are not checked once one
   * is missing.
   */
  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.friend_edit_line;
      // Each lookup starts at the root, so a view nested inside one of the bound ConstraintLayouts
      // is still found.
      View friendEditLine = ViewBindings.findChildViewById(rootView, id);
      if (friendEditLine == null) {
        break missingId;
      }

      id = R.id.friend_edit_name;
      // The generic lookup means a view with this id that is not an EditText fails with
      // ClassCastException here, not with the missing-view message.
      EditText friendEditName = ViewBindings.findChildViewById(rootView, id);
      if (friendEditName == null) {
        break missingId;
      }

      id = R.id.friend_mobile;
      ConstraintLayout friendMobile = ViewBindings.findChildViewById(rootView, id);
      if (friendMobile == null) {
        break missingId;
      }

      id = R.id.friend_mobile_name;
      EditText friendMobileName = ViewBindings.findChildViewById(rootView, id);
      if (friendMobileName == null) {
        break missingId;
      }

      id = R.id.friend_mobile_title;
      TextView friendMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendMobileTitle == null) {
        break missingId;
      }

      id = R.id.friend_name;
      ConstraintLayout friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.friend_name_title;
      TextView friendNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendNameTitle == null) {
        break missingId;
      }

      id = R.id.relationship;
      ConstraintLayout relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.relationship_arr_right;
      ImageView relationshipArrRight = ViewBindings.findChildViewById(rootView, id);
      if (relationshipArrRight == null) {
        break missingId;
      }

      id = R.id.relationship_edit_name;
      TextView relationshipEditName = ViewBindings.findChildViewById(rootView, id);
      if (relationshipEditName == null) {
        break missingId;
      }

      id = R.id.relationshipline;
      // Like friend_edit_line, any view class passes this check.
      View relationshipline = ViewBindings.findChildViewById(rootView, id);
      if (relationshipline == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView tvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout or this cast throws; argument order mirrors
      // the constructor exactly.
      return new ActivityInviteFriendsBinding((ConstraintLayout) rootView, btnSave, friendEditLine,
          friendEditName, friendMobile, friendMobileName, friendMobileTitle, friendName,
          friendNameTitle, relationship, relationshipArrRight, relationshipEditName,
          relationshipline, tvRelationship);
    }
    // If, say, relationship and tv_relationship are both absent, only relationship is reported,
    // because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
