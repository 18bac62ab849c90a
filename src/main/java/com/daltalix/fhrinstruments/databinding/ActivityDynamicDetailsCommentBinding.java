/*
 * Gives typed access to the views of the activity_dynamic_details_comment layout, with each of
 * eleven child views held in a public final field and the ConstraintLayout root available from
 * getRoot. The inflate overloads both end in bind, which looks up each ID in a fixed order. If any
 * lookup finds nothing, bind stops and throws a NullPointerException naming that resource, so a
 * returned binding never holds a null field. No nested bindings are involved; every field is a
 * plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

/**
 * Implements ViewBinding, so holders written against the interface can still obtain the root view
 * through getRoot.
 */
public final class ActivityDynamicDetailsCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout focusConstraintLayout;

  @NonNull
  public final SuperImageView headPortrait;

  @NonNull
  public final ImageView imgFocus;

  @NonNull
  public final ConstraintLayout secondaryCommentsConstraintLayout;

  @NonNull
  public final RecyclerView secondaryCommentsRecyclerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSeeComment;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without casting.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to create an instance, and it is reached only once all eleven
   * lookups have succeeded.
   */
  private ActivityDynamicDetailsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout focusConstraintLayout, @NonNull SuperImageView headPortrait,
      @NonNull ImageView imgFocus, @NonNull ConstraintLayout secondaryCommentsConstraintLayout,
      @NonNull RecyclerView secondaryCommentsRecyclerView, @NonNull TextView tvContent,
      @NonNull TextView tvFocus, @NonNull TextView tvNickname, @NonNull TextView tvSeeComment,
      @NonNull TextView tvTime, @NonNull View view) {
    this.rootView = rootView;
    this.focusConstraintLayout = focusConstraintLayout;
    this.headPortrait = headPortrait;
    this.imgFocus = imgFocus;
    this.secondaryCommentsConstraintLayout = secondaryCommentsConstraintLayout;
    this.secondaryCommentsRecyclerView = secondaryCommentsRecyclerView;
    this.tvContent = tvContent;
    this.tvFocus = tvFocus;
    this.tvNickname = tvNickname;
    this.tvSeeComment = tvSeeComment;
    this.tvTime = tvTime;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. An attached inflate would return the parent instead of
    // the layout root, breaking the ConstraintLayout cast in bind. Attachment, when requested, is
    // done afterward by addView.
    View root = inflater.inflate(R.layout.activity_dynamic_details_comment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailsCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that finds nothing breaks out of this block with id still set to the missing ID.
    // The code after the block therefore runs only on failure, and a full pass returns from
    // inside. If only imgFocus were absent, id would be R.id.imgFocus when the break happens.
    missingId: {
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

      id = R.id.secondaryCommentsConstraintLayout;
      ConstraintLayout secondaryCommentsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCommentsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.secondaryCommentsRecyclerView;
      RecyclerView secondaryCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCommentsRecyclerView == null) {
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

      id = R.id.tvSeeComment;
      TextView tvSeeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeComment == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the declared type is View, a view of any class with this ID satisfies the lookup.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new ActivityDynamicDetailsCommentBinding((ConstraintLayout) rootView,
          focusConstraintLayout, headPortrait, imgFocus, secondaryCommentsConstraintLayout,
          secondaryCommentsRecyclerView, tvContent, tvFocus, tvNickname, tvSeeComment, tvTime,
          view);
    }
    // id holds the first ID in lookup order that was not found, and getResourceName gives its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
