/*
 * Binds the home_excellent_course layout, which shows a video section: a container, a back label,
 * a title and a RecyclerView. inflate inflates and optionally attaches the root, then calls bind.
 * bind checks four child ids in order and reuses the root itself as excellentCon. The same binding
 * is also built from an included view inside HomeMemberExclusiveItemBinding, so any change to
 * these ids affects that caller as well.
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

public final class HomeExcellentCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * This field holds the same object as rootView, because bind assigns the root to it instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout excellentCon;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final RecyclerView videoRecycler;

  private HomeExcellentCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull ConstraintLayout excellentCon,
      @NonNull TextView tvBack, @NonNull TextView tvVideoTitle,
      @NonNull RecyclerView videoRecycler) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.excellentCon = excellentCon;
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
  public static HomeExcellentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeExcellentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params derived from that parent. The
    // addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_excellent_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeExcellentCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_video;
      ConstraintLayout clVideo = rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      // No lookup or null check happens here, and id keeps the cl_video value. A failure in a
      // later lookup still overwrites id before it breaks, so the reported name stays correct.
      ConstraintLayout excellentCon = (ConstraintLayout) rootView;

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

      // The root is cast twice, once for rootView and once for excellentCon, so both fields refer
      // to the same ConstraintLayout.
      return new HomeExcellentCourseBinding((ConstraintLayout) rootView, clVideo, excellentCon,
          tvBack, tvVideoTitle, videoRecycler);
    }
    // The value in id at the break decides which resource name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
