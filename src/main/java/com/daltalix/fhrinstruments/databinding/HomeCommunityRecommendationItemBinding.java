/*
 * Binds home_community_recommendation_item: a ConstraintLayout root containing another
 * ConstraintLayout, a RecyclerView and a TextView. Inflate produces the tree and passes its root
 * to bind. bind checks the three ids in order and either builds the instance or throws naming the
 * first missing one.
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

public final class HomeCommunityRecommendationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCommunity;

  @NonNull
  public final RecyclerView communityRecyclerView;

  @NonNull
  public final TextView tvCommunity;

  private HomeCommunityRecommendationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommunity, @NonNull RecyclerView communityRecyclerView,
      @NonNull TextView tvCommunity) {
    this.rootView = rootView;
    this.clCommunity = clCommunity;
    this.communityRecyclerView = communityRecyclerView;
    this.tvCommunity = tvCommunity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCommunityRecommendationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCommunityRecommendationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so bind receives the layout's own root, then attaches manually if
    // asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.home_community_recommendation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCommunityRecommendationItemBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named.
    int id;
    // The order is clCommunity, communityRecyclerView, then tvCommunity. If communityRecyclerView
    // is absent, id is left at R.id.communityRecyclerView and tvCommunity is not searched.
    missingId: {
      id = R.id.clCommunity;
      ConstraintLayout clCommunity = rootView.findViewById(R.id.clCommunity);
      if (clCommunity == null) {
        break missingId;
      }

      id = R.id.communityRecyclerView;
      RecyclerView communityRecyclerView = rootView.findViewById(R.id.communityRecyclerView);
      if (communityRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvCommunity;
      TextView tvCommunity = rootView.findViewById(R.id.tvCommunity);
      if (tvCommunity == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new HomeCommunityRecommendationItemBinding((ConstraintLayout) rootView, clCommunity,
          communityRecyclerView, tvCommunity);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
