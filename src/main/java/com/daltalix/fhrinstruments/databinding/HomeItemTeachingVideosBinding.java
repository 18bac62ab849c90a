/*
 * Binds the home_item_teaching_videos layout to typed fields. Its ConstraintLayout root holds a
 * QMUIAlphaTextView, a title TextView and a RecyclerView. inflate creates the tree and passes its
 * root to bind, which finds the three children by id in order and builds the binding only when all
 * of them exist. Otherwise bind throws NullPointerException with the missing id's name.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;

public final class HomeItemTeachingVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaTextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView videoRecyclerView;

  private HomeItemTeachingVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaTextView tvMore, @NonNull TextView tvTitle,
      @NonNull RecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.videoRecyclerView = videoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemTeachingVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemTeachingVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back for bind. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.home_item_teaching_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemTeachingVideosBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // A null result from any lookup breaks out here to the throw, so tv_title and
    // video_recycler_view are not searched once tv_more is missing.
    missingId: {
      id = R.id.tv_more;
      QMUIAlphaTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_recycler_view;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      return new HomeItemTeachingVideosBinding((ConstraintLayout) rootView, tvMore, tvTitle,
          videoRecyclerView);
    }
    // For example, if tv_more and tv_title exist but video_recycler_view does not, id is
    // R.id.video_recycler_view and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
