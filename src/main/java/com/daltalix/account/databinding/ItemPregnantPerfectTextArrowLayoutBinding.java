/*
 * Holds the views of one row layout so callers reach them without their own lookups. Both inflate
 * overloads inflate the layout without attaching it, add the root to parent only when asked, and
 * then pass it to bind. bind looks up each child by id and builds the binding only when every
 * child is found.
 */
package com.daltalix.account.databinding;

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

import com.daltalix.account.R;

/**
 * Views of item_pregnant_perfect_text_arrow_layout: a title, the value text and the arrow beside
 * it.
 */
public final class ItemPregnantPerfectTextArrowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editName;

  @NonNull
  public final ImageView imageArraw;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemPregnantPerfectTextArrowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editName, @NonNull ImageView imageArraw, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editName = editName;
    this.imageArraw = imageArraw;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPregnantPerfectTextArrowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPregnantPerfectTextArrowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards makes inflate return the row
    // itself rather than parent, so bind can cast it to the root type.
    View root = inflater.inflate(R.layout.item_pregnant_perfect_text_arrow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPregnantPerfectTextArrowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, and id still holds the id
    // that failed.
    missingId: {
      id = R.id.edit_name;
      TextView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.imageArraw;
      ImageView imageArraw = ViewBindings.findChildViewById(rootView, id);
      if (imageArraw == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemPregnantPerfectTextArrowLayoutBinding((ConstraintLayout) rootView, editName,
          imageArraw, tvTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
