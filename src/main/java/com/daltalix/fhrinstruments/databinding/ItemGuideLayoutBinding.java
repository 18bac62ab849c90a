/*
 * Wraps the item_guide_layout layout, a ConstraintLayout root holding a single ImageView, in a
 * typed holder. inflate produces the views and passes the root to bind. bind finds iv_pic and
 * returns the holder, or throws naming iv_pic.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ItemGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  private ItemGuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's layout params are set only when
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root that bind casts.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id can only be R.id.iv_pic when the throw below runs.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The root is cast only after iv_pic is found, so a wrong root type raises
      // ClassCastException here.
      return new ItemGuideLayoutBinding((ConstraintLayout) rootView, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
