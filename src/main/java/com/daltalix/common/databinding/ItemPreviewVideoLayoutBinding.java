/*
 * Maps R.layout.item_preview_video_layout, a FrameLayout root wrapping one PreviewPlayer. inflate
 * builds the view, and bind returns the binding when preview_video is present; otherwise it throws
 * a NullPointerException naming that id.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;
import com.daltalix.common.widget.videoPlayer.PreviewPlayer;

public final class ItemPreviewVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The project's PreviewPlayer from widget.videoPlayer; it is created during inflation, so its
   * constructor has run before bind sees it.
   */
  @NonNull
  public final PreviewPlayer previewVideo;

  private ItemPreviewVideoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewPlayer previewVideo) {
    this.rootView = rootView;
    this.previewVideo = previewVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching, if requested,
    // happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preview_video;
      PreviewPlayer previewVideo = ViewBindings.findChildViewById(rootView, id);
      if (previewVideo == null) {
        break missingId;
      }

      // Reached only after preview_video is found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemPreviewVideoLayoutBinding((FrameLayout) rootView, previewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
