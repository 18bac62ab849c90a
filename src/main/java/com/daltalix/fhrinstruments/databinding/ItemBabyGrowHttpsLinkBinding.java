/*
 * Binds the item_baby_grow_https_link layout, rooted in a ConstraintLayout. Its four children are
 * a LinearLayout, an ImageView, a TextView and a QMUIAlphaConstraintLayout. Either inflate
 * overload delegates to bind, which resolves all four by ID or throws a NullPointerException
 * naming the first absent one. The binding only keeps these references for the caller to fill.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class ItemBabyGrowHttpsLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btWatch;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Despite its name, this field is a QMUIAlphaConstraintLayout, not a TextView, matching the type
   * looked up for tv_title_link in bind.
   */
  @NonNull
  public final QMUIAlphaConstraintLayout tvTitleLink;

  private ItemBabyGrowHttpsLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btWatch, @NonNull ImageView ivTip, @NonNull TextView tvTitle,
      @NonNull QMUIAlphaConstraintLayout tvTitleLink) {
    this.rootView = rootView;
    this.btWatch = btWatch;
    this.ivTip = ivTip;
    this.tvTitle = tvTitle;
    this.tvTitleLink = tvTitleLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBabyGrowHttpsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBabyGrowHttpsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; adding the view to it is a separate step that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_baby_grow_https_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBabyGrowHttpsLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break leaves the failing ID for the message.
    // The order is bt_watch, iv_tip, tv_title, tv_title_link.
    missingId: {
      id = R.id.bt_watch;
      LinearLayout btWatch = ViewBindings.findChildViewById(rootView, id);
      if (btWatch == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_link;
      // The view with this ID must be a QMUIAlphaConstraintLayout; any other class raises
      // ClassCastException at this assignment.
      QMUIAlphaConstraintLayout tvTitleLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemBabyGrowHttpsLinkBinding((ConstraintLayout) rootView, btWatch, ivTip, tvTitle,
          tvTitleLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
