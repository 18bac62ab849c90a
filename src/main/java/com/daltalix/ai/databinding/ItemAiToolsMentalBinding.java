/*
 * Wraps the mental tools item layout, which has the same shape as the tools item: a LinearLayout
 * root holding an ImageView and a TextView. inflate creates the view from item_ai_tools_mental,
 * optionally adds it to a parent and passes it to bind. bind resolves the icon, reuses the root as
 * mShadowLayout, resolves the name text and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class ItemAiToolsMentalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTools;

  /**
   * Refers to the root itself rather than a looked-up child; it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout mShadowLayout;

  @NonNull
  public final TextView tvName;

  private ItemAiToolsMentalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTools,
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
  public static ItemAiToolsMentalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiToolsMentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root; the manual addView requires parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_tools_mental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiToolsMentalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The icon is looked up first, so if both children are missing, only ivTools is named in the
      // message.
      id = R.id.ivTools;
      ImageView ivTools = ViewBindings.findChildViewById(rootView, id);
      if (ivTools == null) {
        break missingId;
      }

      // No lookup happens here; a root that is not a LinearLayout throws ClassCastException after
      // ivTools has already been found.
      LinearLayout mShadowLayout = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAiToolsMentalBinding((LinearLayout) rootView, ivTools, mShadowLayout, tvName);
    }
    // id was assigned before the failing search, so it names exactly the child that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
