/*
 * Holds the drawablehelper_createfromview layout: a LinearLayout root with one ImageView,
 * createFromViewDisplay. inflate builds the tree and calls bind, which requires that ImageView and
 * throws if it cannot find it.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.R;

public final class DrawablehelperCreatefromviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView createFromViewDisplay;

  private DrawablehelperCreatefromviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView createFromViewDisplay) {
    this.rootView = rootView;
    this.createFromViewDisplay = createFromViewDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawablehelperCreatefromviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawablehelperCreatefromviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever the caller asked. Attaching is done by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.drawablehelper_createfromview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawablehelperCreatefromviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // findViewById searches the root and all of its descendants, so the ImageView may sit at any
    // depth.
    missingId: {
      id = R.id.createFromViewDisplay;
      ImageView createFromViewDisplay = rootView.findViewById(id);
      if (createFromViewDisplay == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new DrawablehelperCreatefromviewBinding((LinearLayout) rootView,
          createFromViewDisplay);
    }
    // Reached only when the ImageView is absent. The message then carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
