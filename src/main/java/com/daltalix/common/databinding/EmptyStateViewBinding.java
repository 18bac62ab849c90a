/*
 * Gives direct access to the views of R.layout.empty_state_view, whose LinearLayout root holds a
 * detail TextView, an ImageView, a title TextView and a further TextView. inflate builds the
 * hierarchy and hands it to bind. bind resolves the four children by id in declaration order and
 * either returns a binding holding all of them or throws for the first id it cannot find.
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

public final class EmptyStateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyViewDetail;

  @NonNull
  public final ImageView emptyViewLoading;

  @NonNull
  public final TextView emptyViewTitle;

  @NonNull
  public final TextView emptyViewTv;

  private EmptyStateViewBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyViewDetail,
      @NonNull ImageView emptyViewLoading, @NonNull TextView emptyViewTitle,
      @NonNull TextView emptyViewTv) {
    this.rootView = rootView;
    this.emptyViewDetail = emptyViewDetail;
    this.emptyViewLoading = emptyViewLoading;
    this.emptyViewTitle = emptyViewTitle;
    this.emptyViewTv = emptyViewTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater creates no LayoutParams for the root, so its layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss: if both empty_view_detail and empty_view_title were absent,
    // only empty_view_detail would be named, because it is checked first.
    missingId: {
      id = R.id.empty_view_detail;
      TextView emptyViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDetail == null) {
        break missingId;
      }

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

      // Reached only when all four lookups returned views; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new EmptyStateViewBinding((LinearLayout) rootView, emptyViewDetail, emptyViewLoading,
          emptyViewTitle, emptyViewTv);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
