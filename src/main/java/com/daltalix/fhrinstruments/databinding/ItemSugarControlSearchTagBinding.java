/*
 * Binds a history tag's delete icon and title to final fields. Each inflate overload creates the
 * tag from its layout and passes the root to bind. bind looks up ivDelete first and tvTitle
 * second, and builds the binding only when both exist. Otherwise it throws a NullPointerException
 * naming the first one it could not find.
 */
package com.daltalix.fhrinstruments.databinding;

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

import com.daltalix.fhrinstruments.R;

/**
 * Views of item_sugar_control_search_tag, one history tag: its text and delete icon.
 */
public final class ItemSugarControlSearchTagBinding implements ViewBinding {
  /**
   * The tag root, exposed through getRoot; ivDelete and tvTitle live inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvTitle;

  private ItemSugarControlSearchTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSugarControlSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the tag is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSugarControlSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the tag root for bind; addView below
    // attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sugar_control_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSugarControlSearchTagBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after a break it names the absent view; with no
    // ivDelete, tvTitle is never searched and the message names ivDelete.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemSugarControlSearchTagBinding((LinearLayout) rootView, ivDelete, tvTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
