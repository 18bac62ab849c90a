/*
 * Wraps the tools item layout: a LinearLayout root holding an ImageView and a TextView. inflate
 * creates the view, optionally adds it to a parent and passes it to bind. bind looks up the icon,
 * takes the root as mShadowLayout, looks up the name text and throws a NullPointerException naming
 * the first missing id.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class ItemAiToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTools;

  /**
   * Refers to the root itself, not a separate child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout mShadowLayout;

  @NonNull
  public final TextView tvName;

  private ItemAiToolsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTools,
      @NonNull LinearLayout mShadowLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivTools = ivTools;
    this.mShadowLayout = mShadowLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root; parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_ai_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiToolsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // ivTools is checked before tvName, so if both are absent, the message names ivTools.
      id = R.id.ivTools;
      ImageView ivTools = ViewBindings.findChildViewById(rootView, id);
      if (ivTools == null) {
        break missingId;
      }

      // Cast directly from the root with no lookup; a non-LinearLayout root fails with
      // ClassCastException only after ivTools was found.
      LinearLayout mShadowLayout = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAiToolsBinding((LinearLayout) rootView, ivTools, mShadowLayout, tvName);
    }
    // id still holds the lookup that returned null, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
