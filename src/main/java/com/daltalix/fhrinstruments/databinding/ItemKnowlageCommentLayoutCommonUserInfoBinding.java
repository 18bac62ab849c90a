/*
 * Wraps one inflated item layout whose root is a LinearLayout and gives callers typed references
 * to its children. Both inflate overloads read the layout resource and pass the root to bind. bind
 * finds each required child by id and stops at the first one that is absent; otherwise it builds
 * an instance that holds every reference. All fields are final and set once in the private
 * constructor, so an instance keeps the views it was bound to.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ItemKnowlageCommentLayoutCommonUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContent;

  /**
   * contentView is not a separate child: bind fills it with the root itself cast to LinearLayout,
   * so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final SuperImageView ivUserImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLable;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemKnowlageCommentLayoutCommonUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContent, @NonNull LinearLayout contentView,
      @NonNull SuperImageView ivUserImg, @NonNull TextView tvContent, @NonNull TextView tvLable,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContent = btnContent;
    this.contentView = contentView;
    this.ivUserImg = ivUserImg;
    this.tvContent = tvContent;
    this.tvLable = tvLable;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowlageCommentLayoutCommonUserInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowlageCommentLayoutCommonUserInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params taken from the
    // parent. The call still returns the inflated root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.item_knowlage_comment_layout_common_user_info, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowlageCommentLayoutCommonUserInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnContent;
      // Lookups run in a fixed order, so when several children are absent the exception names the
      // first in that order, btnContent before ivUserImg and so on.
      LinearLayout btnContent = ViewBindings.findChildViewById(rootView, id);
      if (btnContent == null) {
        break missingId;
      }

      // The root is cast without a type check; a root of another type throws ClassCastException
      // rather than the missing-view error.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.ivUserImg;
      SuperImageView ivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLable;
      TextView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemKnowlageCommentLayoutCommonUserInfoBinding((LinearLayout) rootView, btnContent,
          contentView, ivUserImg, tvContent, tvLable, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the layout element rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
