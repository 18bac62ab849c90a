/*
 * Binds activity_sync_diet_plan, whose root is itself a RecyclerView. No child lookup happens, and
 * the one exposed view is the root object itself.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ActivitySyncDietPlanBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySyncDietPlanBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncDietPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncDietPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sync_diet_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncDietPlanBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so a null root is rejected here
    // explicitly, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // The same object becomes both rootView and recyclerView. A root of any other type throws
    // ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ActivitySyncDietPlanBinding((RecyclerView) rootView, recyclerView);
  }
}
