/*
 * Binds activity_topview, the title bar layout, to typed final fields. bind looks up eight child
 * ids in a fixed order and fills the ninth, topConlayouts, from the root itself. The first absent
 * id ends binding with a NullPointerException naming it, so a built instance holds only non-null
 * views.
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

/**
 * Views of activity_topview, the title bar included by other layouts: back and right images, right
 * text, title and content icon.
 */
public final class ActivityTopviewBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout because bind casts the root to it; a layout whose root is any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentIcons;

  @NonNull
  public final ImageView leftImgs;

  @NonNull
  public final LinearLayout llLeftImgs;

  @NonNull
  public final LinearLayout llRightImgs;

  @NonNull
  public final LinearLayout llRightTexts;

  @NonNull
  public final ImageView rightImgs;

  @NonNull
  public final TextView rightTexts;

  @NonNull
  public final ConstraintLayout topConlayouts;

  @NonNull
  public final TextView topTitles;

  private ActivityTopviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentIcons, @NonNull ImageView leftImgs,
      @NonNull LinearLayout llLeftImgs, @NonNull LinearLayout llRightImgs,
      @NonNull LinearLayout llRightTexts, @NonNull ImageView rightImgs,
      @NonNull TextView rightTexts, @NonNull ConstraintLayout topConlayouts,
      @NonNull TextView topTitles) {
    this.rootView = rootView;
    this.contentIcons = contentIcons;
    this.leftImgs = leftImgs;
    this.llLeftImgs = llLeftImgs;
    this.llRightImgs = llRightImgs;
    this.llRightTexts = llRightTexts;
    this.rightImgs = rightImgs;
    this.rightTexts = rightTexts;
    this.topConlayouts = topConlayouts;
    this.topTitles = topTitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root is not attached anywhere, and its XML layout params have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned value is the bar's root, not parent. When
    // attachToParent is set, the root is added to parent afterwards, so parent must be non-null
    // then.
    View root = inflater.inflate(R.layout.activity_topview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopviewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the message after the block reports exactly the
    // view that broke the chain.
    int id;
    // Leaving this block without its return means some lookup returned null.
    missingId: {
      id = R.id.content_icons;
      ImageView contentIcons = ViewBindings.findChildViewById(rootView, id);
      if (contentIcons == null) {
        break missingId;
      }

      id = R.id.leftImgs;
      ImageView leftImgs = ViewBindings.findChildViewById(rootView, id);
      if (leftImgs == null) {
        break missingId;
      }

      id = R.id.ll_leftImgs;
      LinearLayout llLeftImgs = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImgs == null) {
        break missingId;
      }

      id = R.id.ll_rightImgs;
      LinearLayout llRightImgs = ViewBindings.findChildViewById(rootView, id);
      if (llRightImgs == null) {
        break missingId;
      }

      id = R.id.ll_rightTexts;
      LinearLayout llRightTexts = ViewBindings.findChildViewById(rootView, id);
      if (llRightTexts == null) {
        break missingId;
      }

      id = R.id.rightImgs;
      ImageView rightImgs = ViewBindings.findChildViewById(rootView, id);
      if (rightImgs == null) {
        break missingId;
      }

      id = R.id.rightTexts;
      TextView rightTexts = ViewBindings.findChildViewById(rootView, id);
      if (rightTexts == null) {
        break missingId;
      }

      id = R.id.topTitles;
      TextView topTitles = ViewBindings.findChildViewById(rootView, id);
      if (topTitles == null) {
        break missingId;
      }

      // Reuses the root object, so topConlayouts and rootView are the same ConstraintLayout and
      // this field can never be missing.
      ConstraintLayout topConlayouts = (ConstraintLayout) rootView;

      return new ActivityTopviewBinding((ConstraintLayout) rootView, contentIcons, leftImgs,
          llLeftImgs, llRightImgs, llRightTexts, rightImgs, rightTexts, topConlayouts, topTitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text carries the full resource name; a missing topTitles, for example, gives
    // its package:id/topTitles name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
