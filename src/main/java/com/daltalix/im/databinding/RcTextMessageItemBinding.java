/*
 * Gives typed, non-null access to the views of the rc_text_message_item layout under a
 * LinearLayout root: an HtmlTextView, and a reply area with its own text, image and divider views.
 * The layout is built either by inflate, which passes the new root to bind, or by calling bind on
 * a tree already inflated from it. bind finds each view by id and throws a NullPointerException
 * naming the first one missing. Only when all are found does it call the private constructor, so
 * no field is ever null.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class RcTextMessageItemBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView longClick;

  /**
   * Typed as the htmltextview library's HtmlTextView; a plain TextView under rc_text would fail
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final HtmlTextView rcText;

  @NonNull
  public final ConstraintLayout reply;

  /**
   * Declared as plain View, so any view class under reply_bottom_line is accepted; replyLine below
   * works the same way.
   */
  @NonNull
  public final View replyBottomLine;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final LinearLayout replyContentLinear;

  @NonNull
  public final ImageView replyImg;

  @NonNull
  public final View replyLine;

  @NonNull
  public final TextView replyUser;

  /**
   * Refers to the same LinearLayout as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout textMessage;

  /**
   * Private, so instances only come from bind, which passes an argument only after its null check.
   */
  private RcTextMessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView longClick,
      @NonNull HtmlTextView rcText, @NonNull ConstraintLayout reply, @NonNull View replyBottomLine,
      @NonNull TextView replyContent, @NonNull LinearLayout replyContentLinear,
      @NonNull ImageView replyImg, @NonNull View replyLine, @NonNull TextView replyUser,
      @NonNull LinearLayout textMessage) {
    this.rootView = rootView;
    this.longClick = longClick;
    this.rcText = rcText;
    this.reply = reply;
    this.replyBottomLine = replyBottomLine;
    this.replyContent = replyContent;
    this.replyContentLinear = replyContentLinear;
    this.replyImg = replyImg;
    this.replyLine = replyLine;
    this.replyUser = replyUser;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcTextMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcTextMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies LayoutParams and bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.rc_text_message_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcTextMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if longClick and reply_user are both missing, the message
      // names longClick.
      id = R.id.longClick;
      TextView longClick = ViewBindings.findChildViewById(rootView, id);
      if (longClick == null) {
        break missingId;
      }

      id = R.id.rc_text;
      HtmlTextView rcText = ViewBindings.findChildViewById(rootView, id);
      if (rcText == null) {
        break missingId;
      }

      id = R.id.reply;
      ConstraintLayout reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.reply_bottom_line;
      View replyBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (replyBottomLine == null) {
        break missingId;
      }

      id = R.id.reply_content;
      TextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_content_linear;
      LinearLayout replyContentLinear = ViewBindings.findChildViewById(rootView, id);
      if (replyContentLinear == null) {
        break missingId;
      }

      id = R.id.reply_img;
      ImageView replyImg = ViewBindings.findChildViewById(rootView, id);
      if (replyImg == null) {
        break missingId;
      }

      id = R.id.reply_line;
      View replyLine = ViewBindings.findChildViewById(rootView, id);
      if (replyLine == null) {
        break missingId;
      }

      id = R.id.reply_user;
      TextView replyUser = ViewBindings.findChildViewById(rootView, id);
      if (replyUser == null) {
        break missingId;
      }

      // Reuses the root after every lookup has succeeded, so this step cannot fail and needs no
      // id.
      LinearLayout textMessage = (LinearLayout) rootView;

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new RcTextMessageItemBinding((LinearLayout) rootView, longClick, rcText, reply,
          replyBottomLine, replyContent, replyContentLinear, replyImg, replyLine, replyUser,
          textMessage);
    }
    // Runs only after a break, when id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
