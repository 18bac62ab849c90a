/*
 * Holds typed references to the item_health_manage_card1 layout: a ConstraintLayout root, one
 * SuperImageView and six TextViews. Callers inflate the layout or hand an existing root to bind,
 * which resolves the seven children in a fixed order and builds the instance only when all are
 * found. The first absent ID ends the search and is reported by name in a NullPointerException. A
 * layout change that drops or renames one of these IDs therefore fails at bind time rather than
 * surfacing later as a null field.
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

public final class ItemHealthManageCard1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperImageView ivBg;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHasRecord;

  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final TextView tvRiskLevel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ItemHealthManageCard1Binding(@NonNull ConstraintLayout rootView,
      @NonNull SuperImageView ivBg, @NonNull TextView tvEmpty, @NonNull TextView tvHasRecord,
      @NonNull TextView tvLookMore, @NonNull TextView tvRiskLevel, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvEmpty = tvEmpty;
    this.tvHasRecord = tvHasRecord;
    this.tvLookMore = tvLookMore;
    this.tvRiskLevel = tvRiskLevel;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthManageCard1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not generated for any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthManageCard1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does so only on request, and fails with
    // a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_health_manage_card1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthManageCard1Binding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so a break always leaves the failing ID there
    // for the message after the block.
    missingId: {
      id = R.id.iv_bg;
      SuperImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_has_record;
      TextView tvHasRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvHasRecord == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      id = R.id.tv_risk_level;
      TextView tvRiskLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskLevel == null) {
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

      return new ItemHealthManageCard1Binding((ConstraintLayout) rootView, ivBg, tvEmpty,
          tvHasRecord, tvLookMore, tvRiskLevel, tvTitle, tvValue);
    }
    // Resolves the ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
