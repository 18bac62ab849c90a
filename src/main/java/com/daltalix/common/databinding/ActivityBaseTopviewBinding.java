/*
 * Binds the top bar layout: a LinearLayout root with a title, left and right image slots, right
 * text and an icon, each exposed as a typed field. bind looks up ten children by id in order and
 * throws a NullPointerException naming the first one absent. The root itself fills the topLLlayout
 * field rather than being looked up.
 */
package com.daltalix.common.databinding;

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

import com.daltalix.common.R;

public final class ActivityBaseTopviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout llLeftImg;

  @NonNull
  public final LinearLayout llRightImg;

  @NonNull
  public final LinearLayout llRightText;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightText;

  /**
   * Looked up by the id topConlayout. ActivityBaseBinding uses that same id to find the view it
   * passes in here as the root.
   */
  @NonNull
  public final ConstraintLayout topConlayout;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final LinearLayout topLLlayout;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityBaseTopviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contentIcon, @NonNull ImageView leftImg,
      @NonNull LinearLayout llLeftImg, @NonNull LinearLayout llRightImg,
      @NonNull LinearLayout llRightText, @NonNull ImageView rightImg, @NonNull TextView rightText,
      @NonNull ConstraintLayout topConlayout, @NonNull LinearLayout topLLlayout,
      @NonNull TextView topTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentIcon = contentIcon;
    this.leftImg = leftImg;
    this.llLeftImg = llLeftImg;
    this.llRightImg = llRightImg;
    this.llRightText = llRightText;
    this.rightImg = rightImg;
    this.rightText = rightText;
    this.topConlayout = topConlayout;
    this.topLLlayout = topLLlayout;
    this.topTitle = topTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_topview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTopviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Field names turn the layout ids into camel case; for example, content_icon becomes
      // contentIcon and ll_leftImg becomes llLeftImg.
      id = R.id.content_icon;
      ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.ll_leftImg;
      LinearLayout llLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg == null) {
        break missingId;
      }

      id = R.id.ll_rightImg;
      LinearLayout llRightImg = ViewBindings.findChildViewById(rootView, id);
      if (llRightImg == null) {
        break missingId;
      }

      id = R.id.ll_rightText;
      LinearLayout llRightText = ViewBindings.findChildViewById(rootView, id);
      if (llRightText == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      ConstraintLayout topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root itself fills this field. The cast requires
      // the layout root to be a LinearLayout.
      LinearLayout topLLlayout = (LinearLayout) rootView;

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root is passed both as rootView and as
      // topLLlayout.
      return new ActivityBaseTopviewBinding((LinearLayout) rootView, contentIcon, leftImg,
          llLeftImg, llRightImg, llRightText, rightImg, rightText, topConlayout, topLLlayout,
          topTitle, tvTitle);
    }
    // Example: with rightText absent, the six lookups before it succeed and id is R.id.rightText.
    // The message ends with that id's resource name, and the three later views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
