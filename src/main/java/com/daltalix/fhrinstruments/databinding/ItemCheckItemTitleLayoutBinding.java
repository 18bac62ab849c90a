/*
 * Wraps an inflated item_check_item_title_layout, exposing its ConstraintLayout root, one plain
 * View and two TextViews. inflate builds the tree and hands the root to bind, which looks up the
 * three children in order and builds the binding only if all of them exist.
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

import com.daltalix.fhrinstruments.R;

/**
 * View binding for the {@code item_check_item_title_layout} layout.
 */
public final class ItemCheckItemTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private ItemCheckItemTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false; with
    // attachToParent true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_check_item_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckItemTitleLayoutBinding bind(@NonNull View rootView) {
    // On the first absent child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.line;
      // line is typed as View, so any view class with this id passes; tv_msg and tv_title must be
      // TextViews, or the assignment throws ClassCastException.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three were found; rootView must be a ConstraintLayout for this cast
      // to succeed.
      return new ItemCheckItemTitleLayoutBinding((ConstraintLayout) rootView, line, tvMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
