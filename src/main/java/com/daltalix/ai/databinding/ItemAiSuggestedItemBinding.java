/*
 * Wraps the suggested item layout, whose root is a ShadowLayout holding a single TextView. inflate
 * creates the view, optionally attaches it and then calls bind, which casts the root and looks up
 * the one required child.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.lihang.ShadowLayout;

public final class ItemAiSuggestedItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final TextView tvName;

  /**
   * Receives the same root object twice, once as rootView and once as mShadowLayout.
   */
  private ItemAiSuggestedItemBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout mShadowLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.mShadowLayout = mShadowLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSuggestedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSuggestedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view manually, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_suggested_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSuggestedItemBinding bind(@NonNull View rootView) {
    // The root doubles as mShadowLayout; a root that is not a ShadowLayout throws
    // ClassCastException here, before tvName is even looked up.
    ShadowLayout mShadowLayout = (ShadowLayout) rootView;

    // With only one lookup there is no labeled block; a missing tvName throws right away, naming
    // its resource.
    int id = R.id.tvName;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemAiSuggestedItemBinding((ShadowLayout) rootView, mShadowLayout, tvName);
  }
}
