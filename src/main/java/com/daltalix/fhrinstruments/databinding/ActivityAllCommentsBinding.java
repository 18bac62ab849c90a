/*
 * Binds the views of the activity_all_comments layout to typed final fields so callers avoid
 * repeated id lookups. inflate builds the view tree from that layout and hands its root to bind.
 * bind looks up each required child by id, stops at the first one that is absent, and otherwise
 * builds the instance through the private constructor. getRoot gives back the LinearLayout root,
 * which an activity or parent container uses to display the layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.NestedScrollView;
import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

/**
 * An instance exists only after bind has found all sixteen child views, so each public field is
 * non-null for the object's whole lifetime.
 */
public final class ActivityAllCommentsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed as LinearLayout because bind casts the given
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentEditext;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final ConstraintLayout editConstraintLayout;

  @NonNull
  public final ImageView emojImg;

  @NonNull
  public final ConstraintLayout focusConstraintLayout;

  @NonNull
  public final SuperImageView headPortrait;

  @NonNull
  public final ImageView imgFocus;

  /**
   * This is the NestedScrollView class from com.daltalix.common.widget, not the AndroidX one, and
   * bind's lookup is typed to that class.
   */
  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the null checks in bind are the only way to create an instance; the constructor
   * itself only stores references and checks nothing.
   */
  private ActivityAllCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText commentEditext, @NonNull ConstraintLayout consTop,
      @NonNull ConstraintLayout editConstraintLayout, @NonNull ImageView emojImg,
      @NonNull ConstraintLayout focusConstraintLayout, @NonNull SuperImageView headPortrait,
      @NonNull ImageView imgFocus, @NonNull NestedScrollView nestedScrollview,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvFocus, @NonNull TextView tvNickname, @NonNull TextView tvSee,
      @NonNull TextView tvSubmit, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.commentEditext = commentEditext;
    this.consTop = consTop;
    this.editConstraintLayout = editConstraintLayout;
    this.emojImg = emojImg;
    this.focusConstraintLayout = focusConstraintLayout;
    this.headPortrait = headPortrait;
    this.imgFocus = imgFocus;
    this.nestedScrollview = nestedScrollview;
    this.recyclerView = recyclerView;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvFocus = tvFocus;
    this.tvNickname = tvNickname;
    this.tvSee = tvSee;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here and attaching is done by hand. inflate with
    // true would return the parent rather than the layout root that bind needs, while the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_all_comments, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; with a null parent and true, this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCommentsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
    // Each lookup first stores its id in id, so after a break the variable names exactly the view
    // that was missing, and views after it are never looked up.
    missingId: {
      id = R.id.commentEditext;
      // findChildViewById searches below rootView and yields null when no child carries the id,
      // which sends control out of the block.
      EditText commentEditext = ViewBindings.findChildViewById(rootView, id);
      if (commentEditext == null) {
        break missingId;
      }

      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.editConstraintLayout;
      ConstraintLayout editConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editConstraintLayout == null) {
        break missingId;
      }

      id = R.id.emojImg;
      ImageView emojImg = ViewBindings.findChildViewById(rootView, id);
      if (emojImg == null) {
        break missingId;
      }

      id = R.id.focusConstraintLayout;
      ConstraintLayout focusConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusConstraintLayout == null) {
        break missingId;
      }

      id = R.id.headPortrait;
      SuperImageView headPortrait = ViewBindings.findChildViewById(rootView, id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.imgFocus;
      ImageView imgFocus = ViewBindings.findChildViewById(rootView, id);
      if (imgFocus == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFocus;
      TextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSee;
      TextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view that is not a LinearLayout,
      // for example a child of this layout rather than its root.
      return new ActivityAllCommentsBinding((LinearLayout) rootView, commentEditext, consTop,
          editConstraintLayout, emojImg, focusConstraintLayout, headPortrait, imgFocus,
          nestedScrollview, recyclerView, tvComment, tvContent, tvFocus, tvNickname, tvSee, tvSubmit,
          tvTime);
    }
    // Example: if tvSee is absent, id still holds R.id.tvSee, getResourceName turns it into a name
    // of the form package:id/tvSee, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
