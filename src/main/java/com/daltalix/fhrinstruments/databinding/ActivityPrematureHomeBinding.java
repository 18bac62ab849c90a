/*
 * Binds the premature home layout, rooted at a ScrollView, to three views: a text view, an image
 * view and a RecyclerView. inflate builds the tree and passes its root to bind, which finds each
 * view by id in turn and either returns the binding or throws with the first missing id's name.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityPrematureHomeBinding implements ViewBinding {
  /**
   * The root is a ScrollView here, so getRoot returns that type and bind's cast needs the layout
   * root to match.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView monitorHeart;

  @NonNull
  public final ImageView prematureAd;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPrematureHomeBinding(@NonNull ScrollView rootView,
      @NonNull TextView monitorHeart, @NonNull ImageView prematureAd,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.monitorHeart = monitorHeart;
    this.prematureAd = prematureAd;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrematureHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrematureHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than parent; the root is attached by hand
    // afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_premature_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrematureHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order monitor_heart, premature_ad, recycler_view; the first null one
    // breaks out with id left at its value.
    missingId: {
      id = R.id.monitor_heart;
      TextView monitorHeart = ViewBindings.findChildViewById(rootView, id);
      if (monitorHeart == null) {
        break missingId;
      }

      id = R.id.premature_ad;
      ImageView prematureAd = ViewBindings.findChildViewById(rootView, id);
      if (prematureAd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new ActivityPrematureHomeBinding((ScrollView) rootView, monitorHeart, prematureAd,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
