/*
 * Binds the ai_chat_item_micro_exercise_item layout, a ConstraintLayout with a thumbnail, a tag
 * text and a title, to typed fields. The inflate overloads end in bind, which returns a binding
 * only when all three children exist and otherwise throws for the first missing id.
 */
package com.daltalix.ai.databinding;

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

import com.daltalix.ai.R;

public final class AiChatItemMicroExerciseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView, so any ImageView subclass under the iv_thumb id binds.
   */
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private AiChatItemMicroExerciseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivThumb, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemMicroExerciseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatItemMicroExerciseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_chat_item_micro_exercise_item, parent, false);
    // A true attachToParent requires a non-null parent; otherwise this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatItemMicroExerciseItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // Checked after iv_thumb, so when both are missing the error names iv_thumb, the earlier
      // one.
      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check and throws ClassCastException for any other
      // root type.
      return new AiChatItemMicroExerciseItemBinding((ConstraintLayout) rootView, ivThumb, tvTag,
          tvTitle);
    }
    // Example: if iv_thumb and tv_tag are found but tv_title is not, the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
