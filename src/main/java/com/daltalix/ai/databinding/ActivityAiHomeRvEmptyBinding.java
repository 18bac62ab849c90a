/*
 * Binds the activity_ai_home_rv_empty layout: a LinearLayout root with a required ImageView and
 * TextView. The inflate overloads build the tree and hand the root to bind. bind looks both
 * descendants up by id and throws a NullPointerException naming the first one absent.
 */
package com.daltalix.ai.databinding;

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

import com.daltalix.ai.R;

public final class ActivityAiHomeRvEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyViewLoading;

  @NonNull
  public final TextView emptyViewTitle;

  /**
   * Not a descendant: bind assigns the root itself here, so linear and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout linear;

  private ActivityAiHomeRvEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyViewLoading, @NonNull TextView emptyViewTitle,
      @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.emptyViewLoading = emptyViewLoading;
    this.emptyViewTitle = emptyViewTitle;
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHomeRvEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHomeRvEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root; a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_home_rv_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHomeRvEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // empty_view_loading is checked first, so it is the id named in the exception when both are
    // absent.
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

      // Taken by cast, because findChildViewById searches only below the root; a root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout linear = (LinearLayout) rootView;

      return new ActivityAiHomeRvEmptyBinding((LinearLayout) rootView, emptyViewLoading,
          emptyViewTitle, linear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
