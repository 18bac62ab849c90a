/*
 * Wraps the fetus picture layout so callers reach its one ImageView as a field. The inflate
 * overloads build the tree and delegate to bind, and bind is the only path to the private
 * constructor. bind throws instead of returning a binding when the image view is absent.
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

/**
 * Views of item_baby_grow_top_base_info: the fetus picture.
 */
public final class ItemBabyGrowTopBaseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFetusContent;

  private ItemBabyGrowTopBaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFetusContent) {
    this.rootView = rootView;
    this.ivFetusContent = ivFetusContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBabyGrowTopBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so layout params from a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBabyGrowTopBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params while attaching stays manual;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_baby_grow_top_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBabyGrowTopBaseInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so the failure path can report exactly this view.
      id = R.id.iv_fetus_content;
      ImageView ivFetusContent = ViewBindings.findChildViewById(rootView, id);
      if (ivFetusContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemBabyGrowTopBaseInfoBinding((ConstraintLayout) rootView, ivFetusContent);
    }
    // Reached only through the break above; the id becomes its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
