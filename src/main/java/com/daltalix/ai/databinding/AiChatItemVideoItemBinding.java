/*
 * Binds the video item layout, a LinearLayout root with a title TextView and a SuperImageView
 * cover. Both inflate methods inflate without attaching, optionally add the root to the parent,
 * and then call bind. bind resolves both children by id and either returns a complete holder or
 * throws for the first id it cannot find.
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
import com.daltalix.common.widget.SuperImageView;

/**
 * ViewBinding for {@code ai_chat_item_video_item.xml}.
 */
public final class AiChatItemVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SuperImageView videoCover;

  private AiChatItemVideoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull SuperImageView videoCover) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatItemVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false keeps the parent's layout params without
    // adding the view. Only the addView call below attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.ai_chat_item_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatItemVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // tvTitle is looked up before videoCover. If tvTitle is missing, the break happens immediately
    // and videoCover is never searched for.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoCover;
      SuperImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A root of another
      // type throws ClassCastException instead of the missing-view exception.
      return new AiChatItemVideoItemBinding((LinearLayout) rootView, tvTitle, videoCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
