/*
 * Gives typed access to the views of the icon-tips dialog layout: a ConstraintLayout root with two
 * ImageViews and three TextViews. inflate builds the tree and passes it to bind. bind looks up the
 * five children in order and either returns a binding that holds all of them or throws, naming the
 * first one not found.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class DialogIconTipsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; for a dialog this is the view to use as its content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private DialogIconTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull TextView tvConfirm, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIconTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the dialog or caller must then attach the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIconTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the root is added to parent only when requested,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_icon_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIconTipsBinding bind(@NonNull View rootView) {
    // After any failed lookup this still holds the id that was not found, because it is reassigned
    // just before each search.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Searches in the order iv_close, iv_icon, tv_confirm, tv_msg, tv_title and stops at the
      // first that is absent.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only once all five views are present. A root that is not a ConstraintLayout makes
      // this cast throw.
      return new DialogIconTipsBinding((ConstraintLayout) rootView, ivClose, ivIcon, tvConfirm,
          tvMsg, tvTitle);
    }
    // The exception names the first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
