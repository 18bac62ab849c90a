/*
 * Binds a common card item with an image, a title, a content text and a see label, all under a
 * ConstraintLayout root. inflate creates the layout and delegates to bind. bind looks up the four
 * children in order and builds the binding only when all are found; otherwise it throws with the
 * first missing id's resource name.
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

public final class ItemMyCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvTitle;

  private ItemMyCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperImageView superImg, @NonNull TextView tvContent, @NonNull TextView tvSee,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.superImg = superImg;
    this.tvContent = tvContent;
    this.tvSee = tvSee;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater here; it is added to parent only when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is superImg, tvContent, tvSee, tvTitle. With several views missing, only
    // the earliest in this order is reported.
    missingId: {
      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSee;
      TextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs after every child is found, so a wrong root class surfaces only when
      // the children are complete.
      return new ItemMyCommonLayoutBinding((ConstraintLayout) rootView, superImg, tvContent, tvSee,
          tvTitle);
    }
    // Example: if tvSee is missing, id equals R.id.tvSee at the break, and the message names
    // tvSee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
