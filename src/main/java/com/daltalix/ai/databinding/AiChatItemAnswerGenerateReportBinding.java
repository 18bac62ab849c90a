/*
 * Binds the generate-report chat item. inflate builds
 * R.layout.ai_chat_item_answer_generate_report, bind finds its single required button, and the
 * private constructor keeps it together with the ConstraintLayout root. A missing button makes
 * bind throw a NullPointerException naming its id, so no binding with a null button is returned.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class AiChatItemAnswerGenerateReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chatGenerateReportBtn;

  private AiChatItemAnswerGenerateReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button chatGenerateReportBtn) {
    this.rootView = rootView;
    this.chatGenerateReportBtn = chatGenerateReportBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemAnswerGenerateReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static AiChatItemAnswerGenerateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_chat_item_answer_generate_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatItemAnswerGenerateReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.chatGenerateReportBtn;
      Button chatGenerateReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatGenerateReportBtn == null) {
        break missingId;
      }

      // The root is cast only after the button is found. A root of another class throws
      // ClassCastException here.
      return new AiChatItemAnswerGenerateReportBinding((ConstraintLayout) rootView,
          chatGenerateReportBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
