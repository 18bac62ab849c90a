/*
 * Binds the home_navigation_list_item layout, whose single required child is the tools
 * RecyclerView. inflate inflates the root against an optional parent, attaches it only when asked,
 * and passes it to bind. bind finds the RecyclerView and wraps it together with the root cast to
 * ConstraintLayout. If the RecyclerView is missing, bind throws a NullPointerException that names
 * tools_recycler.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class HomeNavigationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView toolsRecycler;

  private HomeNavigationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView toolsRecycler) {
    this.rootView = rootView;
    this.toolsRecycler = toolsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNavigationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNavigationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still uses parent to build the root's layout params. The addView
    // that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.home_navigation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNavigationListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tools_recycler;
      RecyclerView toolsRecycler = rootView.findViewById(id);
      if (toolsRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout.
      return new HomeNavigationListItemBinding((ConstraintLayout) rootView, toolsRecycler);
    }
    // Since tools_recycler is the only lookup, it is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
