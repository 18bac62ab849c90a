/*
 * Binds the qmui_empty_view layout to typed fields for a detail TextView, an ImageView, a
 * LoadingView and a title TextView. Its views are inflated straight into a caller-supplied parent,
 * and that parent becomes the binding's root. Unlike the other bindings here, there is no
 * one-argument inflate, and the four children are looked up under the parent.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;
import com.daltalix.common.widget.LoadingView;

public final class QmuiEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView emptyViewDetail;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final LoadingView emptyViewLoading;

  @NonNull
  public final TextView emptyViewTitle;

  private QmuiEmptyViewBinding(@NonNull View rootView, @NonNull TextView emptyViewDetail,
      @NonNull ImageView emptyViewImage, @NonNull LoadingView emptyViewLoading,
      @NonNull TextView emptyViewTitle) {
    this.rootView = rootView;
    this.emptyViewDetail = emptyViewDetail;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewLoading = emptyViewLoading;
    this.emptyViewTitle = emptyViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view was passed to bind; via inflate that is the parent.
    return rootView;
  }

  @NonNull
  public static QmuiEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the children are added to it and it is then bound
    // as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the children land inside it and the return
    // value is not needed. bind then searches the parent.
    inflater.inflate(R.layout.qmui_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static QmuiEmptyViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.empty_view_detail;
      TextView emptyViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDetail == null) {
        break missingId;
      }

      id = R.id.empty_view_image;
      ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.empty_view_loading;
      LoadingView emptyViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoading == null) {
        break missingId;
      }

      id = R.id.empty_view_title;
      TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      // No cast is made here, so any View holding the four children can serve as root.
      return new QmuiEmptyViewBinding(rootView, emptyViewDetail, emptyViewImage, emptyViewLoading,
          emptyViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
