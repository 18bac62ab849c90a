/*
 * Binds one package card's cover, price, tag and title to final fields. The inflate overloads
 * create the card and pass its root to bind. bind checks iv_cover, tvPrice, tvTag, then tvTitle,
 * and builds the binding only when all four exist. The first missing one is reported by resource
 * name in a NullPointerException.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Views of pick_shop_recycler_view_childer_item, one package card: cover, title, tag and price.
 */
public final class PickShopRecyclerViewChilderItemBinding implements ViewBinding {
  /**
   * Card root, returned by getRoot; the four fields are descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a card binding always comes from bind with every view present.
   */
  private PickShopRecyclerViewChilderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvPrice, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickShopRecyclerViewChilderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so no container layout params are applied to the card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickShopRecyclerViewChilderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off yields matching layout params and the card root itself;
    // the manual attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.pick_shop_recycler_view_childer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickShopRecyclerViewChilderItemBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress, so a break reports it; if tvTag is missing, the message
    // names tvTag and tvTitle is never searched.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the card root is not a ConstraintLayout.
      return new PickShopRecyclerViewChilderItemBinding((ConstraintLayout) rootView, ivCover,
          tvPrice, tvTag, tvTitle);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
