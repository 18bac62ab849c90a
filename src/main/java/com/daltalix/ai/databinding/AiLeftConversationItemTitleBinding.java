/*
 * Binds the conversation-list section header, a LinearLayout root with one TextView. Both inflate
 * methods call bind after inflating, and bind returns a holder with that view resolved or throws
 * for the missing id. The single field is final and is set once in the private constructor.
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

/**
 * ViewBinding for {@code ai_left_conversation_item_title.xml}.
 */
public final class AiLeftConversationItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTimeArea;

  private AiLeftConversationItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleTimeArea) {
    this.rootView = rootView;
    this.titleTimeArea = titleTimeArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiLeftConversationItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiLeftConversationItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only provides layout params. The addView call below
    // does the attaching, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ai_left_conversation_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiLeftConversationItemTitleBinding bind(@NonNull View rootView) {
    int id;
    // Only titleTimeArea is looked up. When it is absent, id still holds its value and the error
    // path reports it by name.
    missingId: {
      id = R.id.titleTimeArea;
      TextView titleTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeArea == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after the lookup succeeds. A root of another type
      // therefore throws ClassCastException rather than the missing-view exception.
      return new AiLeftConversationItemTitleBinding((LinearLayout) rootView, titleTimeArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
