/*
 * Gives typed access to the item_health_manage_card2 layout: a ConstraintLayout root, two
 * SuperImageViews and six TextViews. Every instance comes from bind, called directly or by either
 * inflate method after inflation. bind looks up the eight children in order and returns a binding
 * only when each is present. Otherwise the first missing ID is turned into a resource name and
 * thrown inside a NullPointerException, and later IDs are never searched.
 */
package com.daltalix.im.databinding;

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
import com.daltalix.im.R;

public final class ItemHealthManageCard2Binding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout instead of the plain View of the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperImageView ivBg;

  @NonNull
  public final SuperImageView ivTitleLabel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ItemHealthManageCard2Binding(@NonNull ConstraintLayout rootView,
      @NonNull SuperImageView ivBg, @NonNull SuperImageView ivTitleLabel,
      @NonNull TextView tvEmpty, @NonNull TextView tvLevel, @NonNull TextView tvMore,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivTitleLabel = ivTitleLabel;
    this.tvEmpty = tvEmpty;
    this.tvLevel = tvLevel;
    this.tvMore = tvMore;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthManageCard2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthManageCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters. Attaching is a separate step that requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_health_manage_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthManageCard2Binding bind(@NonNull View rootView) {
    int id;
    // Worked case: if tv_level is the only missing view, the block breaks after four lookups with
    // id equal to R.id.tv_level, and tv_more, tv_time, tv_title and tv_value are not searched.
    missingId: {
      id = R.id.iv_bg;
      SuperImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_title_label;
      SuperImageView ivTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLabel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemHealthManageCard2Binding((ConstraintLayout) rootView, ivBg, ivTitleLabel,
          tvEmpty, tvLevel, tvMore, tvTime, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
