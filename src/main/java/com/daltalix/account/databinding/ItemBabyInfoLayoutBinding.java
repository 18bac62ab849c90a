/*
 * Binds the item_baby_info_layout layout, a ConstraintLayout root with a SuperImageView and three
 * TextViews (tvAge, tvCurrent, tvName). Both inflate paths end in bind, which also accepts an
 * already inflated view. bind looks up the four children in order and either returns a fully
 * populated instance or throws naming the first absent id.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;
import com.daltalix.common.widget.SuperImageView;

public final class ItemBabyInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the com.daltalix.common.widget SuperImageView; the view under iv_pic must be of that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SuperImageView ivPic;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvName;

  private ItemBabyInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperImageView ivPic, @NonNull TextView tvAge, @NonNull TextView tvCurrent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvAge = tvAge;
    this.tvCurrent = tvCurrent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBabyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBabyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is this layout's root, which bind needs rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_baby_info_layout, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBabyInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup skips the constructor; id then still holds the resource id that failed, e.g.
    // R.id.tv_current when only that view is absent.
    missingId: {
      id = R.id.iv_pic;
      SuperImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached after all four lookups succeed; requires a ConstraintLayout root.
      return new ItemBabyInfoLayoutBinding((ConstraintLayout) rootView, ivPic, tvAge, tvCurrent,
          tvName);
    }
    // Looks up the resource name so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
