/*
 * Binds the input_panel_layout view tree, a ConstraintLayout root, to twenty typed fields. These
 * cover the text input, the emoji, keyboard, more and voice image buttons, the record-voice and
 * send text views, the quote area with its close button and reply preview views, two Barrier
 * helpers, a RelativeLayout container and a HorizontalRecyclerView. inflate creates the tree and
 * hands it to bind. bind looks up each child by id in a fixed order and constructs the binding
 * only when every one is present; otherwise it throws a NullPointerException naming the first id
 * not found.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.utils.HorizontalRecyclerView;
import com.daltalix.im.R;

public final class InputPanelLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a View subclass, so the two barriers are found by id like any other child. Their
   * ids must be present in the layout or bind fails.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final HorizontalRecyclerView groupChatTodoRv;

  /**
   * Typed as Space, so the layout must declare input_bg as a Space or a subclass; any other type
   * throws ClassCastException at the lookup.
   */
  @NonNull
  public final Space inputBg;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivKeyboard;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVoiceInput;

  /**
   * findChildViewById descends through nested groups, so views placed inside this ConstraintLayout
   * are found from the panel root as well.
   */
  @NonNull
  public final ConstraintLayout quote;

  @NonNull
  public final ImageView quoteClose;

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

  @NonNull
  public final RelativeLayout todoAndSingleChatContainer;

  @NonNull
  public final TextView tvRecordVoice;

  @NonNull
  public final TextView tvSend;

  private InputPanelLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull EditText etInput,
      @NonNull HorizontalRecyclerView groupChatTodoRv, @NonNull Space inputBg,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivKeyboard, @NonNull ImageView ivMore,
      @NonNull ImageView ivVoiceInput, @NonNull ConstraintLayout quote,
      @NonNull ImageView quoteClose, @NonNull View replyBottomLine, @NonNull TextView replyContent,
      @NonNull LinearLayout replyContentLinear, @NonNull ImageView replyImg,
      @NonNull View replyLine, @NonNull TextView replyUser,
      @NonNull RelativeLayout todoAndSingleChatContainer, @NonNull TextView tvRecordVoice,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.etInput = etInput;
    this.groupChatTodoRv = groupChatTodoRv;
    this.inputBg = inputBg;
    this.ivEmoji = ivEmoji;
    this.ivKeyboard = ivKeyboard;
    this.ivMore = ivMore;
    this.ivVoiceInput = ivVoiceInput;
    this.quote = quote;
    this.quoteClose = quoteClose;
    this.replyBottomLine = replyBottomLine;
    this.replyContent = replyContent;
    this.replyContentLinear = replyContentLinear;
    this.replyImg = replyImg;
    this.replyLine = replyLine;
    this.replyUser = replyUser;
    this.todoAndSingleChatContainer = todoAndSingleChatContainer;
    this.tvRecordVoice = tvRecordVoice;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so the inflater returns the panel root rather than parent. The
   * panel is then added by hand when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static InputPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_panel_layout, parent, false);
    // Adding happens before bind, so a panel with a missing child is still left inside parent when
    // bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPanelLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block is the single exit for failed lookups. id is set before each search so
    // that, after a break, it names the view that was not found.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.groupChatTodoRv;
      HorizontalRecyclerView groupChatTodoRv = ViewBindings.findChildViewById(rootView, id);
      if (groupChatTodoRv == null) {
        break missingId;
      }

      id = R.id.input_bg;
      Space inputBg = ViewBindings.findChildViewById(rootView, id);
      if (inputBg == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_voice_input;
      ImageView ivVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceInput == null) {
        break missingId;
      }

      // If several views are absent, for example quote and tv_send, the error names quote, since
      // it is searched first and the block is left at that null.
      id = R.id.quote;
      ConstraintLayout quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.quote_close;
      ImageView quoteClose = ViewBindings.findChildViewById(rootView, id);
      if (quoteClose == null) {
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

      id = R.id.todoAndSingleChatContainer;
      RelativeLayout todoAndSingleChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (todoAndSingleChatContainer == null) {
        break missingId;
      }

      id = R.id.tv_record_voice;
      TextView tvRecordVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordVoice == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only after all twenty views are found. The root cast to ConstraintLayout is the
      // last check, and it throws ClassCastException for any other root type.
      return new InputPanelLayoutBinding((ConstraintLayout) rootView, barrier1, barrier2, etInput,
          groupChatTodoRv, inputBg, ivEmoji, ivKeyboard, ivMore, ivVoiceInput, quote, quoteClose,
          replyBottomLine, replyContent, replyContentLinear, replyImg, replyLine, replyUser,
          todoAndSingleChatContainer, tvRecordVoice, tvSend);
    }
    // Converts the id left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
