/*
 * Binds the im_wanfa_follow_up_message_item layout, whose root is a ConstraintLayout, to seven
 * typed child fields: ivBadge, llBtn, tvBtnLeft, tvBtnRight, tvIndicatorAnchor, tvTitle and
 * vIndicator. The inflate overloads create the tree and pass it to bind. bind looks up each child
 * by id and builds an instance only once all are found; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.daltalix.im.databinding;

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

import com.daltalix.im.R;

public final class ImWanfaFollowUpMessageItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as ConstraintLayout. bind casts the root to that type, so a
   * different root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvIndicatorAnchor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vIndicator;

  /**
   * Only bind calls this, after all seven lookups succeed, so no field is ever null.
   */
  private ImWanfaFollowUpMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBadge, @NonNull LinearLayout llBtn, @NonNull TextView tvBtnLeft,
      @NonNull TextView tvBtnRight, @NonNull TextView tvIndicatorAnchor, @NonNull TextView tvTitle,
      @NonNull View vIndicator) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.llBtn = llBtn;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvIndicatorAnchor = tvIndicatorAnchor;
    this.tvTitle = tvTitle;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImWanfaFollowUpMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the item root, then adds it by hand.
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ImWanfaFollowUpMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_wanfa_follow_up_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImWanfaFollowUpMessageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order iv_badge, ll_btn, tv_btn_left, tv_btn_right, tv_indicator_anchor,
    // tv_title, v_indicator. For example, if both ll_btn and tv_title are absent, the error names
    // ll_btn, because the block is left at the first null.
    missingId: {
      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_btn_left;
      TextView tvBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tv_btn_right;
      TextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_indicator_anchor;
      TextView tvIndicatorAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorAnchor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // Reached only if every lookup above returned a view.
      return new ImWanfaFollowUpMessageItemBinding((ConstraintLayout) rootView, ivBadge, llBtn,
          tvBtnLeft, tvBtnRight, tvIndicatorAnchor, tvTitle, vIndicator);
    }
    // Converts the last id assigned before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
