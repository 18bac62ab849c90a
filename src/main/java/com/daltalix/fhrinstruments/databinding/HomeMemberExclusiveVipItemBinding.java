/*
 * Holds typed references to an ImageView and two TextViews inside the
 * home_member_exclusive_vip_item layout, rooted at a ConstraintLayout. Both inflate overloads end
 * in bind, which looks up image, tvTip and tvTitle in that order. It throws NullPointerException
 * naming the first one not found, so a returned binding always has all three.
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

public final class HomeMemberExclusiveVipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private HomeMemberExclusiveVipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMemberExclusiveVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMemberExclusiveVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself. The optional addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_member_exclusive_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMemberExclusiveVipItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks straight out of this labeled block to the exception code after it,
    // skipping the constructor and leaving id at the view that failed.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // bind must receive a ConstraintLayout; a view of another class makes this cast throw
      // ClassCastException.
      return new HomeMemberExclusiveVipItemBinding((ConstraintLayout) rootView, image, tvTip,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
