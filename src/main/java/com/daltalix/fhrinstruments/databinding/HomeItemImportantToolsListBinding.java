/*
 * Wraps the home_item_important_tools_list layout, whose root is a LinearLayout, and exposes six
 * children: two ImageViews, two LinearLayouts and two TextViews. inflate builds the tree and hands
 * its root to bind. bind finds each child by id and builds an instance only if none is missing.
 * Otherwise it throws naming the first id it could not find.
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

public final class HomeItemImportantToolsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImportant1;

  @NonNull
  public final ImageView ivImportant2;

  @NonNull
  public final LinearLayout llImportant1;

  @NonNull
  public final LinearLayout llImportant2;

  @NonNull
  public final TextView tvtitle1;

  @NonNull
  public final TextView tvtitle2;

  private HomeItemImportantToolsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImportant1, @NonNull ImageView ivImportant2,
      @NonNull LinearLayout llImportant1, @NonNull LinearLayout llImportant2,
      @NonNull TextView tvtitle1, @NonNull TextView tvtitle2) {
    this.rootView = rootView;
    this.ivImportant1 = ivImportant1;
    this.ivImportant2 = ivImportant2;
    this.llImportant1 = llImportant1;
    this.llImportant2 = llImportant2;
    this.tvtitle1 = tvtitle1;
    this.tvtitle2 = tvtitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemImportantToolsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemImportantToolsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_item_important_tools_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemImportantToolsListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivImportant1, ivImportant2, llImportant1, llImportant2, tvtitle1,
    // tvtitle2, and id tracks the current one. If only tvtitle2 is missing, five lookups succeed
    // and the message names tvtitle2.
    missingId: {
      id = R.id.ivImportant1;
      ImageView ivImportant1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImportant1 == null) {
        break missingId;
      }

      id = R.id.ivImportant2;
      ImageView ivImportant2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImportant2 == null) {
        break missingId;
      }

      id = R.id.llImportant1;
      LinearLayout llImportant1 = ViewBindings.findChildViewById(rootView, id);
      if (llImportant1 == null) {
        break missingId;
      }

      id = R.id.llImportant2;
      LinearLayout llImportant2 = ViewBindings.findChildViewById(rootView, id);
      if (llImportant2 == null) {
        break missingId;
      }

      id = R.id.tvtitle1;
      TextView tvtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle1 == null) {
        break missingId;
      }

      id = R.id.tvtitle2;
      TextView tvtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new HomeItemImportantToolsListBinding((LinearLayout) rootView, ivImportant1,
          ivImportant2, llImportant1, llImportant2, tvtitle1, tvtitle2);
    }
    // Resolves the id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
