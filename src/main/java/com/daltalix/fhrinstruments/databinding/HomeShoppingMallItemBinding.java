/*
 * Gives typed access to the home_shopping_mall_item layout: a ConstraintLayout root with a
 * SuperImageView and two TextViews. inflate produces the root and hands it to bind, which returns
 * a binding only when it finds all three children by id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class HomeShoppingMallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private HomeShoppingMallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperImageView superImg, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.superImg = superImg;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShoppingMallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShoppingMallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_shopping_mall_item, parent, false);
    // parent may be null only when attachToParent is false; otherwise this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShoppingMallItemBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the id of the first missing one is reported.
    int id;
    missingId: {
      // A break from any check leaves id at the value set just before it. With tvTip missing,
      // superImg is found, the second check breaks, and the message names tvTip.
      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new HomeShoppingMallItemBinding((ConstraintLayout) rootView, superImg, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Each missing child ends here as a NullPointerException whose message carries the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
