/*
 * Binds the dialog_comment_edit_video layout to five typed child views under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind resolves the five ids in order and throws a
 * NullPointerException with the resource name of the first one absent; otherwise it hands the
 * views to the private constructor.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogCommentEditVideoBinding implements ViewBinding {
  /**
   * The root type here is LinearLayout, and bind casts to it, so the layout's top-level view must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentEditext;

  @NonNull
  public final LinearLayout editConstraintLayout;

  @NonNull
  public final ImageView emojImg;

  /**
   * bind sets no adapter on this RecyclerView, so it stays empty until the caller provides one.
   */
  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, after every lookup succeeded, so all six fields are non-null.
   */
  private DialogCommentEditVideoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText commentEditext, @NonNull LinearLayout editConstraintLayout,
      @NonNull ImageView emojImg, @NonNull RecyclerView emojiList, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.commentEditext = commentEditext;
    this.editConstraintLayout = editConstraintLayout;
    this.emojImg = emojImg;
    this.emojiList = emojiList;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root itself; parent, if given, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.dialog_comment_edit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentEditVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Stops at the first missing id. Example: with commentEditext, editConstraintLayout and
    // emojImg present but emojiList absent, id is R.id.emojiList when the block exits and tvSubmit
    // is never looked up.
    missingId: {
      id = R.id.commentEditext;
      EditText commentEditext = ViewBindings.findChildViewById(rootView, id);
      if (commentEditext == null) {
        break missingId;
      }

      id = R.id.editConstraintLayout;
      LinearLayout editConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editConstraintLayout == null) {
        break missingId;
      }

      id = R.id.emojImg;
      ImageView emojImg = ViewBindings.findChildViewById(rootView, id);
      if (emojImg == null) {
        break missingId;
      }

      id = R.id.emojiList;
      RecyclerView emojiList = ViewBindings.findChildViewById(rootView, id);
      if (emojiList == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all five views were found; a root of another type
      // throws ClassCastException here.
      return new DialogCommentEditVideoBinding((LinearLayout) rootView, commentEditext,
          editConstraintLayout, emojImg, emojiList, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
