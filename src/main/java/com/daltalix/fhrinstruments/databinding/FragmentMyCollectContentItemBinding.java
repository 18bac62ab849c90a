/*
 * Binds the fragment_my_collect_content_item layout. Inflate builds the tree and passes its root
 * to bind, which checks six children by id, in a fixed order, before building the instance. The
 * ConstraintLayout root is exposed twice, through getRoot and through the public conKnowledge
 * field, and both refer to the same object.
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

public final class FragmentMyCollectContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind takes it by casting the root instead of searching,
   * so it has no id check and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout conKnowledge;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private FragmentMyCollectContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conKnowledge, @NonNull ConstraintLayout constraintLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.conKnowledge = conKnowledge;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the layout's own root comes back for bind, and attaches by hand
    // afterwards. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_my_collect_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectContentItemBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named.
    int id;
    missingId: {
      // The cast runs before any id is assigned, but the first break only comes after id is set to
      // R.id.constraintLayout, so id always holds a value when the throw after the block runs. A
      // root of any other type throws ClassCastException here, before any child is checked.
      ConstraintLayout conKnowledge = (ConstraintLayout) rootView;

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(R.id.tvMore);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as conKnowledge.
      return new FragmentMyCollectContentItemBinding((ConstraintLayout) rootView, conKnowledge,
          constraintLayout, recyclerView, tvMore, tvName, view1, view2);
    }
    // For example, if tvMore is absent, id is R.id.tvMore and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
