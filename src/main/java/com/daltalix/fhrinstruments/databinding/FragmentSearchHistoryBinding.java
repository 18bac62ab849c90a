/*
 * Binds the fragment_search_history layout, giving typed access to two LinearLayouts, an
 * ImageView, a FlowLayout and two RecyclerViews below a LinearLayout root. The inflate overloads
 * create the view tree and always finish in bind, so every path checks the same six ids. bind
 * looks them up in declaration order and returns a binding only if all are found. Otherwise it
 * throws with the resource name of the first one missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.FlowLayout;
import com.daltalix.fhrinstruments.R;

public final class FragmentSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout communityHistory;

  @NonNull
  public final ImageView communityHistoryDelete;

  @NonNull
  public final LinearLayout history;

  /**
   * Of a widget class from com.daltalix.common.widget; if the view under R.id.history_flow is some
   * other class, the typed assignment in bind throws ClassCastException instead of breaking out.
   */
  @NonNull
  public final FlowLayout historyFlow;

  @NonNull
  public final RecyclerView hotTopic;

  @NonNull
  public final RecyclerView runTimeTopic;

  private FragmentSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout communityHistory, @NonNull ImageView communityHistoryDelete,
      @NonNull LinearLayout history, @NonNull FlowLayout historyFlow,
      @NonNull RecyclerView hotTopic, @NonNull RecyclerView runTimeTopic) {
    this.rootView = rootView;
    this.communityHistory = communityHistory;
    this.communityHistoryDelete = communityHistoryDelete;
    this.history = history;
    this.historyFlow = historyFlow;
    this.hotTopic = hotTopic;
    this.runTimeTopic = runTimeTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, so bind searches that tree; with
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run top to bottom and stop at the first null. For example, if only hot_topic
    // and run_time_topic are absent, the message names hot_topic.
    missingId: {
      id = R.id.community_history;
      LinearLayout communityHistory = ViewBindings.findChildViewById(rootView, id);
      if (communityHistory == null) {
        break missingId;
      }

      id = R.id.community_history_delete;
      ImageView communityHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (communityHistoryDelete == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.history_flow;
      FlowLayout historyFlow = ViewBindings.findChildViewById(rootView, id);
      if (historyFlow == null) {
        break missingId;
      }

      id = R.id.hot_topic;
      RecyclerView hotTopic = ViewBindings.findChildViewById(rootView, id);
      if (hotTopic == null) {
        break missingId;
      }

      id = R.id.run_time_topic;
      RecyclerView runTimeTopic = ViewBindings.findChildViewById(rootView, id);
      if (runTimeTopic == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all lookups, so the root's type is checked last.
      return new FragmentSearchHistoryBinding((LinearLayout) rootView, communityHistory,
          communityHistoryDelete, history, historyFlow, hotTopic, runTimeTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
