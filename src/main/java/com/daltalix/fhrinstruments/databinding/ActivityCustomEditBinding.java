/*
 * Binds the two views of the activity_custom_edit layout, a TextView and a RecyclerView, to public
 * fields. inflate builds the layout and passes its root to bind, which looks up both ids and
 * throws, naming the first one it cannot find.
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
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityCustomEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its id in the layout is btn_next, not the camel-case field name.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCustomEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_next is checked first, so if both views are missing, the message names btn_next.
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityCustomEditBinding((ConstraintLayout) rootView, btnNext, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
