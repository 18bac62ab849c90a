/*
 * Wraps the home_video_item layout, exposing a video container, back text, title text and a
 * RecyclerView. These are the same child ids that HomeGrowthTutorialBinding.bind requires, without
 * its tab layout. inflate creates the tree and hands it to bind, which checks each child in turn.
 * bind builds the binding only when all four are present and otherwise throws for the first absent
 * id.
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

import com.daltalix.fhrinstruments.R;

public final class HomeVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final RecyclerView videoRecycler;

  private HomeVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull TextView tvBack, @NonNull TextView tvVideoTitle,
      @NonNull RecyclerView videoRecycler) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.tvBack = tvBack;
    this.tvVideoTitle = tvVideoTitle;
    this.videoRecycler = videoRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes have no container to produce params for,
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; the optional
    // attach happens below.
    View root = inflater.inflate(R.layout.home_video_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // Order matters for error reporting: with both tvBack and video_recycler absent, the break
      // happens at tvBack, so tvBack is named.
      id = R.id.cl_video;
      ConstraintLayout clVideo = rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.video_recycler;
      RecyclerView videoRecycler = rootView.findViewById(id);
      if (videoRecycler == null) {
        break missingId;
      }

      return new HomeVideoItemBinding((ConstraintLayout) rootView, clVideo, tvBack, tvVideoTitle,
          videoRecycler);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
