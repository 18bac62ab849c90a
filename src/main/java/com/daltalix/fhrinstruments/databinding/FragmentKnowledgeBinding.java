/*
 * Wraps the fragment_knowledge layout, a ConstraintLayout root with a single RecyclerView. inflate
 * builds the tree and hands it to bind. bind finds the RecyclerView by id, and if it is absent
 * throws a NullPointerException carrying the id's resource name, so no instance ever exists
 * without its RecyclerView.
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
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class FragmentKnowledgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentKnowledgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is what gets bound. The parent, if given, only provides
    // layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentKnowledgeBinding.bind(root);
  }

  @NonNull
  public static FragmentKnowledgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this throws a ClassCastException rather
      // than the missing-view exception.
      return new FragmentKnowledgeBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
