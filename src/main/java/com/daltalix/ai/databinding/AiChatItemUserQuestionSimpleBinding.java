/*
 * Binds the simple user-question layout: a LinearLayout root holding a shadow container and a
 * message TextView. Both inflate methods funnel into bind, which resolves the two children by id,
 * treats the root as rightSend, and fails fast if any required view is absent. The holder's fields
 * are final and are reachable only through a fully resolved binding.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.lihang.ShadowLayout;

/**
 * ViewBinding for {@code ai_chat_item_user_question_simple.xml}.
 */
public final class AiChatItemUserQuestionSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final LinearLayout rightSend;

  @NonNull
  public final TextView sendContent;

  private AiChatItemUserQuestionSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout mShadowLayout, @NonNull LinearLayout rightSend,
      @NonNull TextView sendContent) {
    this.rootView = rootView;
    this.mShadowLayout = mShadowLayout;
    this.rightSend = rightSend;
    this.sendContent = sendContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemUserQuestionSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatItemUserQuestionSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the addView call below, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.ai_chat_item_user_question_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatItemUserQuestionSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id currently being resolved. For example, if mShadowLayout is found but
    // sendContent is missing, the break leaves id at R.id.sendContent for the error message.
    missingId: {
      id = R.id.mShadowLayout;
      ShadowLayout mShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mShadowLayout == null) {
        break missingId;
      }

      // The root is cast here rather than found by id, because it is itself the rightSend view. A
      // non-LinearLayout root throws ClassCastException.
      LinearLayout rightSend = (LinearLayout) rootView;

      id = R.id.sendContent;
      TextView sendContent = ViewBindings.findChildViewById(rootView, id);
      if (sendContent == null) {
        break missingId;
      }

      return new AiChatItemUserQuestionSimpleBinding((LinearLayout) rootView, mShadowLayout,
          rightSend, sendContent);
    }
    // The resource name of the first missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
