/*
 * Holds typed references to the views of R.layout.empty_layout: a LinearLayout root, one ImageView
 * and two TextViews. Both inflate overloads end in bind, which looks up each required child by id.
 * It constructs the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first view not found. The fields are final and set once, so they
 * keep pointing at the views found when bind ran.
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

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyViewLoading;

  @NonNull
  public final TextView emptyViewTitle;

  @NonNull
  public final TextView emptyViewTv;

  /**
   * Not found by id: bind passes the root view itself here, so linear and getRoot() are the same
   * object.
   */
  @NonNull
  public final LinearLayout linear;

  private EmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyViewLoading, @NonNull TextView emptyViewTitle,
      @NonNull TextView emptyViewTv, @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.emptyViewLoading = emptyViewLoading;
    this.emptyViewTitle = emptyViewTitle;
    this.emptyViewTv = emptyViewTv;
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies LayoutParams; attaching is done by addView
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the first
    // missing view for the message below.
    missingId: {
      id = R.id.empty_view_loading;
      ImageView emptyViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoading == null) {
        break missingId;
      }

      id = R.id.empty_view_title;
      TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      id = R.id.empty_view_tv;
      TextView emptyViewTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTv == null) {
        break missingId;
      }

      LinearLayout linear2 = (LinearLayout) rootView;

      return new EmptyLayoutBinding((LinearLayout) rootView, emptyViewLoading, emptyViewTitle,
          emptyViewTv, linear2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
