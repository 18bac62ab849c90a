/*
 * Wraps the home_growth_tutorial layout so callers reach its views through typed final fields.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up each required
 * child by id and constructs the binding only when every lookup succeeds; otherwise it throws,
 * naming the first id that was not found. Each instance is tied to one view tree for its whole
 * life.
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

import com.google.android.material.tabs.TabLayout;
import com.daltalix.fhrinstruments.R;

public final class HomeGrowthTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideo;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of looking
   * up a child, so changes made through it also show through getRoot().
   */
  @NonNull
  public final ConstraintLayout excellentCon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final RecyclerView videoRecycler;

  private HomeGrowthTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideo, @NonNull ConstraintLayout excellentCon,
      @NonNull TabLayout tabLayout, @NonNull TextView tvBack, @NonNull TextView tvVideoTitle,
      @NonNull RecyclerView videoRecycler) {
    this.rootView = rootView;
    this.clVideo = clVideo;
    this.excellentCon = excellentCon;
    this.tabLayout = tabLayout;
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
  public static HomeGrowthTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGrowthTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching, so the parent only supplies layout params
    // for the root; with true, inflate would return the parent rather than the layout root.
    View root = inflater.inflate(R.layout.home_growth_tutorial, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGrowthTutorialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.cl_video;
      ConstraintLayout clVideo = rootView.findViewById(id);
      if (clVideo == null) {
        break missingId;
      }

      ConstraintLayout excellentCon = (ConstraintLayout) rootView;

      // If cl_video is found but tab_layout is not, id still holds R.id.tab_layout at the break,
      // so the exception names tab_layout.
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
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

      return new HomeGrowthTutorialBinding((ConstraintLayout) rootView, clVideo, excellentCon,
          tabLayout, tvBack, tvVideoTitle, videoRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
