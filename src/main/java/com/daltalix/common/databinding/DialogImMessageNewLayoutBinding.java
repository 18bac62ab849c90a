/*
 * Binds the views of the dialog_im_message_new_layout layout, whose root is a RelativeLayout, to
 * typed fields. Either inflate overload inflates that layout and hands its root to bind, which
 * callers can also invoke on a root they already have. bind looks up ten children in a fixed
 * order: four RelativeLayouts, three ImageViews and three TextViews. It passes them to the private
 * constructor only when every one is found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

public final class DialogImMessageNewLayoutBinding implements ViewBinding {
  /**
   * Unlike most bindings in this package, the root type is RelativeLayout, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * copy, messageBg, quote and withdraw must be RelativeLayouts or subclasses in the layout;
   * another class under these ids throws ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout copy;

  @NonNull
  public final RelativeLayout messageBg;

  @NonNull
  public final ImageView messageChehui;

  @NonNull
  public final ImageView messageFuzhi;

  @NonNull
  public final ImageView messageHuifu;

  @NonNull
  public final RelativeLayout quote;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final RelativeLayout withdraw;

  /**
   * Private, so only bind creates instances, and only with views that have passed their null
   * checks.
   */
  private DialogImMessageNewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout copy, @NonNull RelativeLayout messageBg,
      @NonNull ImageView messageChehui, @NonNull ImageView messageFuzhi,
      @NonNull ImageView messageHuifu, @NonNull RelativeLayout quote, @NonNull TextView tvCopy,
      @NonNull TextView tvQuote, @NonNull TextView tvWithdraw,
      @NonNull RelativeLayout withdraw) {
    this.rootView = rootView;
    this.copy = copy;
    this.messageBg = messageBg;
    this.messageChehui = messageChehui;
    this.messageFuzhi = messageFuzhi;
    this.messageHuifu = messageHuifu;
    this.quote = quote;
    this.tvCopy = tvCopy;
    this.tvQuote = tvQuote;
    this.tvWithdraw = tvWithdraw;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImMessageNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so its layout_ attributes are not applied until it is
    // added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImMessageNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the LayoutParams; adding happens below. With
    // attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_im_message_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImMessageNewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // The lookups follow this order, and bind reports only the first id it fails to find; a
      // layout missing both message_bg and tv_withdraw yields an error naming message_bg.
      id = R.id.copy;
      RelativeLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.message_bg;
      RelativeLayout messageBg = ViewBindings.findChildViewById(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.message_chehui;
      ImageView messageChehui = ViewBindings.findChildViewById(rootView, id);
      if (messageChehui == null) {
        break missingId;
      }

      id = R.id.message_fuzhi;
      ImageView messageFuzhi = ViewBindings.findChildViewById(rootView, id);
      if (messageFuzhi == null) {
        break missingId;
      }

      id = R.id.message_huifu;
      ImageView messageHuifu = ViewBindings.findChildViewById(rootView, id);
      if (messageHuifu == null) {
        break missingId;
      }

      id = R.id.quote;
      RelativeLayout quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_quote;
      TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.withdraw;
      RelativeLayout withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // The given view must itself be a RelativeLayout; this cast runs only after all ten lookups
      // succeed and throws ClassCastException for any other root type.
      return new DialogImMessageNewLayoutBinding((RelativeLayout) rootView, copy, messageBg,
          messageChehui, messageFuzhi, messageHuifu, quote, tvCopy, tvQuote, tvWithdraw, withdraw);
    }
    // Example: if all lookups up to tv_quote succeed and tv_withdraw fails, the message ends with
    // a name of the form package:id/tv_withdraw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
