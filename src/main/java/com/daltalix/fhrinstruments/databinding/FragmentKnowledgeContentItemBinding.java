/*
 * Wraps the fragment_knowledge_content_item layout: a ConstraintLayout root, a nested
 * ConstraintLayout, a RecyclerView, two TextViews and three plain Views. inflate builds the tree
 * and passes it to bind, which resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. conKnowledge is the root itself, not a
 * child, so it refers to the same object that getRoot returns.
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

public final class FragmentKnowledgeContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root cast, not from an id lookup, so no
   * missing-view check covers it.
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
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private FragmentKnowledgeContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conKnowledge, @NonNull ConstraintLayout constraintLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull View view, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.conKnowledge = conKnowledge;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnowledgeContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnowledgeContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_knowledge_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentKnowledgeContentItemBinding.bind(root);
  }

  @NonNull
  public static FragmentKnowledgeContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any child lookup. A root that is not a ConstraintLayout throws a
      // ClassCastException here, before id is set, so no missing-view message is built.
      ConstraintLayout conKnowledge = (ConstraintLayout) rootView;

      // id gets its first value here. Every break below happens after id is set, so the
      // resource-name lookup after the block always has a value to report.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // view, view1 and view2 are looked up as plain Views, so any View subclass under these ids
      // satisfies the check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // rootView and conKnowledge are passed as the same instance, so changes made through either
      // field affect the one root view.
      return new FragmentKnowledgeContentItemBinding((ConstraintLayout) rootView, conKnowledge,
          constraintLayout, recyclerView, tvMore, tvName, view, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
