/*
 * Gives typed access to a tools-item layout whose root is a ShadowLayout holding an ImageView and
 * a TextView. Both inflate methods end in bind, and callers with an already inflated root can call
 * bind directly. bind looks up each required child by id and returns an immutable holder whose
 * fields are set only through the private constructor.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.lihang.ShadowLayout;

/**
 * ViewBinding for {@code ai_chat_item_tools_item.xml}.
 */
public final class AiChatItemToolsItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivTools;

  @NonNull
  public final ShadowLayout mToolsShadowLayout;

  @NonNull
  public final TextView tvToolsName;

  private AiChatItemToolsItemBinding(@NonNull ShadowLayout rootView, @NonNull ImageView ivTools,
      @NonNull ShadowLayout mToolsShadowLayout, @NonNull TextView tvToolsName) {
    this.rootView = rootView;
    this.ivTools = ivTools;
    this.mToolsShadowLayout = mToolsShadowLayout;
    this.tvToolsName = tvToolsName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatItemToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatItemToolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root with the parent's layout params, while false
    // defers attaching to the addView call below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ai_chat_item_tools_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatItemToolsItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break reports the first missing child. If ivTools is
    // found but tvToolsName is not, the exception names tvToolsName and no binding is created.
    missingId: {
      id = R.id.ivTools;
      ImageView ivTools = ViewBindings.findChildViewById(rootView, id);
      if (ivTools == null) {
        break missingId;
      }

      // The shadow layout is the root itself, so it is cast rather than looked up by id. A root of
      // any other type fails here with ClassCastException.
      ShadowLayout mToolsShadowLayout = (ShadowLayout) rootView;

      id = R.id.tvToolsName;
      TextView tvToolsName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsName == null) {
        break missingId;
      }

      return new AiChatItemToolsItemBinding((ShadowLayout) rootView, ivTools, mToolsShadowLayout,
          tvToolsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
