/*
 * Binds the ClassicsHeader, RecyclerView and SmartRefreshLayout of the fragment_topic_conversation
 * layout, rooted in a ConstraintLayout, to final fields. Inflation always ends in bind, which
 * checks head, knowRecyclerView and srl_refresh in that order and throws a NullPointerException
 * naming the first one it cannot find.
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
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTopicConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClassicsHeader head;

  @NonNull
  public final RecyclerView knowRecyclerView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentTopicConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsHeader head, @NonNull RecyclerView knowRecyclerView,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.head = head;
    this.knowRecyclerView = knowRecyclerView;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root rather than the parent; attaching
    // by hand then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_topic_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicConversationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.head;
      ClassicsHeader head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.knowRecyclerView;
      RecyclerView knowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (knowRecyclerView == null) {
        break missingId;
      }

      // The field srlRefresh is filled from the resource ID srl_refresh.
      id = R.id.srl_refresh;
      // A view under srl_refresh that is not a SmartRefreshLayout fails with a ClassCastException
      // on assignment instead of a null.
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // All three lookups passed; the root must be a ConstraintLayout for this cast.
      return new FragmentTopicConversationBinding((ConstraintLayout) rootView, head,
          knowRecyclerView, srlRefresh);
    }
    // id names the failed lookup, such as R.id.knowRecyclerView when head exists but the list does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
