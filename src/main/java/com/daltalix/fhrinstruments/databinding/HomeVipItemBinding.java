/*
 * Gives typed access to the home_vip_item layout, a ConstraintLayout root with five required child
 * views, three of them ImageViews. Callers inflate through either inflate method or pass an
 * existing root to bind. bind resolves the children in declared order and only then constructs the
 * binding; otherwise it throws a NullPointerException that names the first missing id.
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

public final class HomeVipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivServiceSpace;

  /**
   * ivServiceSpace, ivServiceSpace2 and ivServiceSpace3 each come from their own id and are
   * checked separately.
   */
  @NonNull
  public final ImageView ivServiceSpace2;

  @NonNull
  public final ImageView ivServiceSpace3;

  @NonNull
  public final TextView tvVipTitle;

  private HomeVipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVip, @NonNull ImageView ivServiceSpace,
      @NonNull ImageView ivServiceSpace2, @NonNull ImageView ivServiceSpace3,
      @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.ivServiceSpace = ivServiceSpace;
    this.ivServiceSpace2 = ivServiceSpace2;
    this.ivServiceSpace3 = ivServiceSpace3;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by addView below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.home_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVipItemBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.iv_service_space;
      ImageView ivServiceSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceSpace == null) {
        break missingId;
      }

      // id is reassigned before every lookup. With iv_service_space2 absent, the first two checks
      // pass and the exception names iv_service_space2.
      id = R.id.iv_service_space2;
      ImageView ivServiceSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceSpace2 == null) {
        break missingId;
      }

      id = R.id.iv_service_space3;
      ImageView ivServiceSpace3 = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceSpace3 == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires a ConstraintLayout root.
      return new HomeVipItemBinding((ConstraintLayout) rootView, clVip, ivServiceSpace,
          ivServiceSpace2, ivServiceSpace3, tvVipTitle);
    }
    // The labelled block exits here only by break, which leaves id as the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
