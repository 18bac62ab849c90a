/*
 * Binds the popuwindow_select_racycle_item layout, a LinearLayout root holding an ImageView and a
 * TextView, to typed fields. inflate builds the tree and passes its root to bind. bind looks up
 * both children by id and throws if either is missing.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

public final class PopuwindowSelectRacycleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIsChose;

  @NonNull
  public final TextView tvTitle;

  private PopuwindowSelectRacycleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIsChose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIsChose = ivIsChose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuwindowSelectRacycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowSelectRacycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params yet returns the root itself, which bind needs. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.popuwindow_select_racycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwindowSelectRacycleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // If ivIsChose is missing, control leaves here with id equal to R.id.ivIsChose, and the
    // message names that id.
    missingId: {
      id = R.id.ivIsChose;
      ImageView ivIsChose = ViewBindings.findChildViewById(rootView, id);
      if (ivIsChose == null) {
        break missingId;
      }

      // The tvTitle field is filled from the tv_title id.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new PopuwindowSelectRacycleItemBinding((LinearLayout) rootView, ivIsChose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
