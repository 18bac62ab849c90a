/*
 * Binds the views of the dialog_dynamis_share layout to typed fields. The inflate overloads
 * inflate the layout and pass its root to bind. Callers can also call bind on a root they already
 * have. bind looks up each of the nine required child views by id, in a fixed order, and passes
 * them with the root to the private constructor. A missing child ends binding with a
 * NullPointerException that names the first absent id, so every returned instance holds non-null
 * references.
 */
package com.daltalix.common.databinding;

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

import com.daltalix.common.R;

public final class DialogDynamisShareBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the root to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvCancel;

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

  private DialogDynamisShareBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView tvCancel, @NonNull View view,
      @NonNull ConstraintLayout wechatMomentsConstraintLayout,
      @NonNull ImageView wechatMomentsImg, @NonNull TextView wechatMomentsTv,
      @NonNull ConstraintLayout wetChatConstraintLayout, @NonNull ImageView wetChatImg,
      @NonNull TextView wetChatTv) {
    this.rootView = rootView;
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
  public static DialogDynamisShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamisShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root LayoutParams that suit parent
    // without adding it; the add happens below only on request. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_dynamis_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamisShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.guideline;
      // findChildViewById is generic, so the declared type acts as a cast at assignment: a view
      // with this id but of another class throws ClassCastException instead of taking the
      // missing-view path.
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

      return new DialogDynamisShareBinding((ConstraintLayout) rootView, guideline, tvCancel, view,
          wechatMomentsConstraintLayout, wechatMomentsImg, wechatMomentsTv,
          wetChatConstraintLayout, wetChatImg, wetChatTv);
    }
    // Example: if every lookup through wechatMomentsImg succeeds but wechatMomentsTv is absent, id
    // still holds R.id.wechatMomentsTv, and the message ends with a name of the form
    // package:id/wechatMomentsTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
