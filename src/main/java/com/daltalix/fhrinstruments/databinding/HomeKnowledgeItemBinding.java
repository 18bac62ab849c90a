/*
 * Binds the home_knowledge_item layout: a container, a RecyclerView and two text views. inflate
 * creates the root against an optional parent, attaches it only on request, and passes it to bind.
 * bind resolves the four ids one after another. It either returns a fully populated holder or
 * throws a NullPointerException naming the first id it could not find.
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

public final class HomeKnowledgeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInformation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvInformationMore;

  @NonNull
  public final TextView tvKnow;

  /**
   * Only bind calls this constructor, so every reference is non-null by the time it runs.
   */
  private HomeKnowledgeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInformation, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvInformationMore, @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.clInformation = clInformation;
    this.recyclerView = recyclerView;
    this.tvInformationMore = tvInformationMore;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeKnowledgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeKnowledgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachment deferred. addView runs only when requested and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.home_knowledge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeKnowledgeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order. For example, if cl_information exists but recyclerView
    // does not, the loop stops at the second step and id names recyclerView.
    missingId: {
      id = R.id.cl_information;
      ConstraintLayout clInformation = rootView.findViewById(id);
      if (clInformation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_information_more;
      TextView tvInformationMore = rootView.findViewById(id);
      if (tvInformationMore == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // rather than the missing-view error.
      return new HomeKnowledgeItemBinding((ConstraintLayout) rootView, clInformation, recyclerView,
          tvInformationMore, tvKnow);
    }
    // getResourceName turns the failing numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
