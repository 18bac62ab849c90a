/*
 * Binds the user-question chat item, whose LinearLayout root holds a shadow container, the message
 * text, a file row with name and size, and a RecyclerView of images. Both inflate methods end in
 * bind, which looks up six children by id in a fixed order and stops at the first absent one. The
 * resulting holder's fields are final and are set only through the private constructor, so a
 * binding either has every view or is never built.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.lihang.ShadowLayout;

/**
 * ViewBinding for {@code ai_chat_item_user_question.xml}.
 */
public final class AiChatItemUserQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileContent;

  @NonNull
  public final TextView filename;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final LinearLayout rightSend;

  @NonNull
  public final TextView sendContent;

  @NonNull
  public final RecyclerView sendImgsRecycleView;

  @NonNull
  public final TextView uploadSize;

  private AiChatItemUserQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fileContent, @NonNull TextView filename,
      @NonNull ShadowLayout mShadowLayout, @NonNull LinearLayout rightSend,
      @NonNull TextView sendContent, @NonNull RecyclerView sendImgsRecycleView,
      @NonNull TextView uploadSize) {
    this.rootView = rootView;
    this.fileContent = fileContent;
    this.filename = filename;
    this.mShadowLayout = mShadowLayout;
    this.rightSend = rightSend;
    this.sendContent = sendContent;
    this.sendImgsRecycleView = sendImgsRecycleView;
    this.uploadSize = uploadSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemUserQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatItemUserQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by the addView call below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ai_chat_item_user_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatItemUserQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run fileContent, filename, mShadowLayout, sendContent, sendImgsRecycleView, then
    // uploadSize, and id is reassigned before each one. If the first five resolve and uploadSize
    // does not, the exception names uploadSize.
    missingId: {
      id = R.id.fileContent;
      LinearLayout fileContent = ViewBindings.findChildViewById(rootView, id);
      if (fileContent == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.mShadowLayout;
      ShadowLayout mShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mShadowLayout == null) {
        break missingId;
      }

      // rightSend is the root itself, so it is cast rather than searched for. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout rightSend = (LinearLayout) rootView;

      id = R.id.sendContent;
      TextView sendContent = ViewBindings.findChildViewById(rootView, id);
      if (sendContent == null) {
        break missingId;
      }

      id = R.id.sendImgsRecycleView;
      RecyclerView sendImgsRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (sendImgsRecycleView == null) {
        break missingId;
      }

      id = R.id.uploadSize;
      TextView uploadSize = ViewBindings.findChildViewById(rootView, id);
      if (uploadSize == null) {
        break missingId;
      }

      return new AiChatItemUserQuestionBinding((LinearLayout) rootView, fileContent, filename,
          mShadowLayout, rightSend, sendContent, sendImgsRecycleView, uploadSize);
    }
    // getResourceName turns the numeric id left in id into its package-qualified resource name for
    // the message. Every missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
