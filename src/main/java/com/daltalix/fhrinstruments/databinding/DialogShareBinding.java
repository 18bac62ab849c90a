/*
 * Gives typed, final references to the views of the dialog_share layout, so callers do not repeat
 * id lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * thirteen child views by id, stops at the first one that is absent, and otherwise wraps them with
 * the root in one holder. The root must be a ConstraintLayout, because bind casts it to that type.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is assigned
 * once there.
 */
public final class DialogShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller attaches or sets as dialog content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout copyConstraintLayout;

  @NonNull
  public final ImageView copyImg;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final Guideline guideCopyline;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvCancel;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout wechatMomentsConstraintLayout;

  @NonNull
  public final ImageView wechatMomentsImg;

  @NonNull
  public final TextView wechatMomentsTv;

  @NonNull
  public final ConstraintLayout wetChatConstraintLayout;

  @NonNull
  public final ImageView wetChatImg;

  @NonNull
  public final TextView wetChatTv;

  /**
   * Assigns without checks, relying on bind having rejected every null lookup before calling.
   */
  private DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout copyConstraintLayout, @NonNull ImageView copyImg,
      @NonNull TextView copyTv, @NonNull Guideline guideCopyline, @NonNull Guideline guideline,
      @NonNull TextView tvCancel, @NonNull View view,
      @NonNull ConstraintLayout wechatMomentsConstraintLayout,
      @NonNull ImageView wechatMomentsImg, @NonNull TextView wechatMomentsTv,
      @NonNull ConstraintLayout wetChatConstraintLayout, @NonNull ImageView wetChatImg,
      @NonNull TextView wetChatTv) {
    this.rootView = rootView;
    this.copyConstraintLayout = copyConstraintLayout;
    this.copyImg = copyImg;
    this.copyTv = copyTv;
    this.guideCopyline = guideCopyline;
    this.guideline = guideline;
    this.tvCancel = tvCancel;
    this.view = view;
    this.wechatMomentsConstraintLayout = wechatMomentsConstraintLayout;
    this.wechatMomentsImg = wechatMomentsImg;
    this.wechatMomentsTv = wechatMomentsTv;
    this.wetChatConstraintLayout = wetChatConstraintLayout;
    this.wetChatImg = wetChatImg;
    this.wetChatTv = wetChatTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is detached, and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than the
    // parent, which bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // A caller passing true must supply a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Any break leaves this block early, skipping the return, with id still holding the lookup
    // that failed.
    missingId: {
      id = R.id.copyConstraintLayout;
      // Searches the descendants of rootView; lookups run in field order, so an earlier absent
      // view is reported before later ones.
      ConstraintLayout copyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.copyImg;
      ImageView copyImg = ViewBindings.findChildViewById(rootView, id);
      if (copyImg == null) {
        break missingId;
      }

      id = R.id.copyTv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.guideCopyline;
      Guideline guideCopyline = ViewBindings.findChildViewById(rootView, id);
      if (guideCopyline == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wechatMomentsConstraintLayout;
      ConstraintLayout wechatMomentsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatMomentsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.wechatMomentsImg;
      ImageView wechatMomentsImg = ViewBindings.findChildViewById(rootView, id);
      if (wechatMomentsImg == null) {
        break missingId;
      }

      id = R.id.wechatMomentsTv;
      TextView wechatMomentsTv = ViewBindings.findChildViewById(rootView, id);
      if (wechatMomentsTv == null) {
        break missingId;
      }

      id = R.id.wetChatConstraintLayout;
      ConstraintLayout wetChatConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (wetChatConstraintLayout == null) {
        break missingId;
      }

      id = R.id.wetChatImg;
      ImageView wetChatImg = ViewBindings.findChildViewById(rootView, id);
      if (wetChatImg == null) {
        break missingId;
      }

      id = R.id.wetChatTv;
      TextView wetChatTv = ViewBindings.findChildViewById(rootView, id);
      if (wetChatTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is some other view class.
      return new DialogShareBinding((ConstraintLayout) rootView, copyConstraintLayout, copyImg,
          copyTv, guideCopyline, guideline, tvCancel, view, wechatMomentsConstraintLayout,
          wechatMomentsImg, wechatMomentsTv, wetChatConstraintLayout, wetChatImg, wetChatTv);
    }
    // Turns the numeric id into its resource name. For example, if copyImg is absent, id still
    // holds R.id.copyImg, and the message names that entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly rather than returning a binding with a null field, keeping the @NonNull
    // promises on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
