/*
 * Binds dialog_es_controller, a ConstraintLayout root with seven children: two ImageViews under
 * btn_channel ids, a MaterialButton, a LinearLayout, a ProgressBar and two MaterialTextViews.
 * inflate produces the view tree and delegates to bind, which resolves each child by id in
 * declaration order and only then calls the private constructor, so every field of a returned
 * binding is non-null. If any child is absent, bind stops at the first gap and throws with that
 * view's resource name.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.daltalix.postpartum.R;

public final class DialogEsControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView although the id begins with btn_, so the layout element must be an
   * ImageView or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView btnChannelAdd;

  @NonNull
  public final ImageView btnChannelSub;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final LinearLayout llChannelControl;

  @NonNull
  public final ProgressBar progressOut;

  @NonNull
  public final MaterialTextView tvChannelTitle;

  @NonNull
  public final MaterialTextView tvChannelValue;

  /**
   * Only bind calls this, after every lookup has returned a view; argument order matches the field
   * order.
   */
  private DialogEsControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnChannelAdd, @NonNull ImageView btnChannelSub,
      @NonNull MaterialButton btnClose, @NonNull LinearLayout llChannelControl,
      @NonNull ProgressBar progressOut, @NonNull MaterialTextView tvChannelTitle,
      @NonNull MaterialTextView tvChannelValue) {
    this.rootView = rootView;
    this.btnChannelAdd = btnChannelAdd;
    this.btnChannelSub = btnChannelSub;
    this.btnClose = btnClose;
    this.llChannelControl = llChannelControl;
    this.progressOut = progressOut;
    this.tvChannelTitle = tvChannelTitle;
    this.tvChannelValue = tvChannelValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEsControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEsControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, then an optional manual addView; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_es_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEsControllerBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it names the first child that was missing,
    // for example btn_close when both channel buttons were found but the close button was not.
    int id;
    missingId: {
      id = R.id.btn_channel_add;
      ImageView btnChannelAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelAdd == null) {
        break missingId;
      }

      id = R.id.btn_channel_sub;
      ImageView btnChannelSub = ViewBindings.findChildViewById(rootView, id);
      if (btnChannelSub == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll_channel_control;
      LinearLayout llChannelControl = ViewBindings.findChildViewById(rootView, id);
      if (llChannelControl == null) {
        break missingId;
      }

      id = R.id.progressOut;
      ProgressBar progressOut = ViewBindings.findChildViewById(rootView, id);
      if (progressOut == null) {
        break missingId;
      }

      id = R.id.tv_channel_title;
      MaterialTextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.tv_channel_value;
      MaterialTextView tvChannelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelValue == null) {
        break missingId;
      }

      return new DialogEsControllerBinding((ConstraintLayout) rootView, btnChannelAdd,
          btnChannelSub, btnClose, llChannelControl, progressOut, tvChannelTitle, tvChannelValue);
    }
    // getResourceName yields the full package:type/entry name, so the message is the fixed prefix
    // followed by a name ending in, for example, id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
