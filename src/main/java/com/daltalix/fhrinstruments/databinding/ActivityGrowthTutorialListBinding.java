/*
 * Binds activity_growth_tutorial_list to a RecyclerView, a SmartRefreshLayout and a plain view
 * under a ConstraintLayout root. Both inflate overloads end in bind, which looks up the ids in a
 * fixed order and throws NullPointerException naming the first one absent. If all are found, bind
 * returns a holder whose fields are assigned once in the private constructor.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGrowthTutorialListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshlayout;

  @NonNull
  public final View view;

  private ActivityGrowthTutorialListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshlayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshlayout = smartRefreshlayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrowthTutorialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrowthTutorialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, and addView runs only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_growth_tutorial_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrowthTutorialListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // The order recyclerView, smartRefreshlayout, view decides which id is reported when more than
    // one is absent.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshlayout;
      SmartRefreshLayout smartRefreshlayout = rootView.findViewById(id);
      if (smartRefreshlayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityGrowthTutorialListBinding((ConstraintLayout) rootView, recyclerView,
          smartRefreshlayout, view);
    }
    // id holds the last id tried, which is the one that was not found, because each break leaves
    // the block right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
