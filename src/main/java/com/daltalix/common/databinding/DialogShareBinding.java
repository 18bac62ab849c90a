/*
 * Binds the dialog_share layout, keeping seventeen typed child views over a LinearLayout root.
 * They are text views, image views, a FlexboxLayout, a SuperImageView, and nested LinearLayout,
 * RelativeLayout and ConstraintLayout containers. The inflate overloads inflate that layout and
 * pass its root to bind. bind looks up every child by id in the order the fields are declared and
 * builds the binding only when all seventeen are present. Since bind is the sole caller of the
 * private constructor, no field of a returned binding is null.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.daltalix.common.R;
import com.daltalix.common.widget.SuperImageView;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyImg;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final SuperImageView createFromViewDisplay;

  @NonNull
  public final ImageView icSaveImg;

  /**
   * The view under ll_grid must be a FlexboxLayout from the flexbox library, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout llGrid;

  @NonNull
  public final LinearLayout llSaveLocal;

  @NonNull
  public final ImageView saveImg;

  @NonNull
  public final RelativeLayout saveRelative;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSaveTv;

  @NonNull
  public final TextView tvTitle;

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
   * Parameters follow the same order as the lookups in bind. Several share a type, such as saveTv,
   * tvCancel and tvSaveTv, so swapping two of them would still compile but would bind the wrong
   * views.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyImg,
      @NonNull TextView copyTv, @NonNull SuperImageView createFromViewDisplay,
      @NonNull ImageView icSaveImg, @NonNull FlexboxLayout llGrid,
      @NonNull LinearLayout llSaveLocal, @NonNull ImageView saveImg,
      @NonNull RelativeLayout saveRelative, @NonNull TextView saveTv, @NonNull TextView tvCancel,
      @NonNull TextView tvSaveTv, @NonNull TextView tvTitle, @NonNull ImageView wechatMomentsImg,
      @NonNull TextView wechatMomentsTv, @NonNull ConstraintLayout wetChatConstraintLayout,
      @NonNull ImageView wetChatImg, @NonNull TextView wetChatTv) {
    this.rootView = rootView;
    this.copyImg = copyImg;
    this.copyTv = copyTv;
    this.createFromViewDisplay = createFromViewDisplay;
    this.icSaveImg = icSaveImg;
    this.llGrid = llGrid;
    this.llSaveLocal = llSaveLocal;
    this.saveImg = saveImg;
    this.saveRelative = saveRelative;
    this.saveTv = saveTv;
    this.tvCancel = tvCancel;
    this.tvSaveTv = tvSaveTv;
    this.tvTitle = tvTitle;
    this.wechatMomentsImg = wechatMomentsImg;
    this.wechatMomentsTv = wechatMomentsTv;
    this.wetChatConstraintLayout = wetChatConstraintLayout;
    this.wetChatImg = wetChatImg;
    this.wetChatTv = wetChatTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params during inflation; attaching happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups stop at the first absent view. If copyImg and copyTv exist but
      // createFromViewDisplay does not, id holds R.id.createFromViewDisplay, the message ends in
      // id/createFromViewDisplay, and later views are never searched.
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

      id = R.id.createFromViewDisplay;
      SuperImageView createFromViewDisplay = ViewBindings.findChildViewById(rootView, id);
      if (createFromViewDisplay == null) {
        break missingId;
      }

      // Field names are the ids in camel case, so icSaveImg reads ic_saveImg, llSaveLocal reads
      // ll_save_local and tvSaveTv reads tv_saveTv; an id renamed in the layout must be matched in
      // both places.
      id = R.id.ic_saveImg;
      ImageView icSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (icSaveImg == null) {
        break missingId;
      }

      id = R.id.ll_grid;
      FlexboxLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.ll_save_local;
      LinearLayout llSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (llSaveLocal == null) {
        break missingId;
      }

      id = R.id.saveImg;
      ImageView saveImg = ViewBindings.findChildViewById(rootView, id);
      if (saveImg == null) {
        break missingId;
      }

      id = R.id.saveRelative;
      RelativeLayout saveRelative = ViewBindings.findChildViewById(rootView, id);
      if (saveRelative == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_saveTv;
      TextView tvSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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
      // This nested container must really be a ConstraintLayout even though the root is a
      // LinearLayout; a different class under this id throws ClassCastException here.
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

      // The root must be a LinearLayout for this cast, and the arguments must match the
      // constructor's order exactly.
      return new DialogShareBinding((LinearLayout) rootView, copyImg, copyTv, createFromViewDisplay,
          icSaveImg, llGrid, llSaveLocal, saveImg, saveRelative, saveTv, tvCancel, tvSaveTv, tvTitle,
          wechatMomentsImg, wechatMomentsTv, wetChatConstraintLayout, wetChatImg, wetChatTv);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception shows a
    // readable id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
