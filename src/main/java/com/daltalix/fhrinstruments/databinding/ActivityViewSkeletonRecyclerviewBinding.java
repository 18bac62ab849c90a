/*
 * Binds activity_view_skeleton_recyclerview, a ConstraintLayout root with one child view,
 * viewName. The inflate overloads create the tree and call bind, which finds viewName by id. When
 * it is absent, bind throws a NullPointerException with its resource name, so a returned binding
 * always holds both references.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityViewSkeletonRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewName;

  private ActivityViewSkeletonRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewName) {
    this.rootView = rootView;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewSkeletonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSkeletonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachToParent true adds the root to parent afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_view_skeleton_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSkeletonRecyclerviewBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup so the throw after the block can report which view was missing.
    int id;
    // The only lookup either reaches the return or breaks out to the throw; there is no partial
    // result.
    missingId: {
      id = R.id.viewName;
      View viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after viewName is found.
      return new ActivityViewSkeletonRecyclerviewBinding((ConstraintLayout) rootView, viewName);
    }
    // Resource name of the missing id, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
