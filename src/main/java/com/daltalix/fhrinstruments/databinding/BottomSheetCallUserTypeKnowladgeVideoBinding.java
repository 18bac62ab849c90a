/*
 * Binds the bottom_sheet_call_user_type_knowladge_video layout, exposing its LinearLayout root and
 * five children: a close button, a LinearLayout used as a button, an emoji image, a list and a
 * title. Inflating and binding are separate steps, so a caller can either inflate here or bind a
 * view tree built elsewhere. bind finds each child once, so later code reads fields instead of
 * searching the hierarchy again.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaImageView;
import com.daltalix.fhrinstruments.R;

public final class BottomSheetCallUserTypeKnowladgeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIAlphaImageView btnClose;

  @NonNull
  public final LinearLayout btnShowSendDialog;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind and every field holds a found, non-null view.
   */
  private BottomSheetCallUserTypeKnowladgeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIAlphaImageView btnClose, @NonNull LinearLayout btnShowSendDialog,
      @NonNull ImageView ivEmoji, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShowSendDialog = btnShowSendDialog;
    this.ivEmoji = ivEmoji;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCallUserTypeKnowladgeVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCallUserTypeKnowladgeVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is inflated detached, with parent
    // used only for layout parameters, and is then added by hand when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_call_user_type_knowladge_video, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCallUserTypeKnowladgeVideoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches below rootView and returns its match typed to the variable. A
      // view under btn_close that is not a QMUIAlphaImageView therefore throws ClassCastException
      // instead of reaching the break.
      QMUIAlphaImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnShowSendDialog;
      LinearLayout btnShowSendDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSendDialog == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetCallUserTypeKnowladgeVideoBinding((LinearLayout) rootView, btnClose,
          btnShowSendDialog, ivEmoji, recyclerView, tvTitle);
    }
    // id still holds the failed lookup's id. If btn_close was found but btnShowSendDialog was not,
    // for example, the message names btnShowSendDialog, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
