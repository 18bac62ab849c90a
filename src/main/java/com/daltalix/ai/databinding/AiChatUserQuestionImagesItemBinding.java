/*
 * Binds the question-image item: a ShadowLayout root wrapping a single SuperImageView. Both
 * inflate methods end in bind, which finds the image by id and reuses the root as the shadow
 * layout field. The call fails with an exception if the image is absent.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.daltalix.common.widget.SuperImageView;
import com.lihang.ShadowLayout;

/**
 * ViewBinding for {@code ai_chat_user_question_images_item.xml}.
 */
public final class AiChatUserQuestionImagesItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final SuperImageView iv;

  @NonNull
  public final ShadowLayout mShadowLayout;

  private AiChatUserQuestionImagesItemBinding(@NonNull ShadowLayout rootView,
      @NonNull SuperImageView iv, @NonNull ShadowLayout mShadowLayout) {
    this.rootView = rootView;
    this.iv = iv;
    this.mShadowLayout = mShadowLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatUserQuestionImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatUserQuestionImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is done by the addView call below, and that
    // call needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ai_chat_user_question_images_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatUserQuestionImagesItemBinding bind(@NonNull View rootView) {
    int id;
    // iv is the only lookup by id, so it is the only id the exception message can name.
    missingId: {
      id = R.id.iv;
      SuperImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The shadow layout is the root itself, so it is cast, not searched for. A root that is not
      // a ShadowLayout throws ClassCastException.
      ShadowLayout mShadowLayout = (ShadowLayout) rootView;

      return new AiChatUserQuestionImagesItemBinding((ShadowLayout) rootView, iv, mShadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
