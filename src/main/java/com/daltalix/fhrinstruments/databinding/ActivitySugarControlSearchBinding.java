/*
 * Holds typed references to twelve child views of the activity_sugar_control_search layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and pass the root to bind,
 * and callers with an already inflated root can call bind directly. bind looks the children up one
 * at a time in field order. It either returns an instance with every field filled or throws an
 * exception naming the first id it could not find, so a returned binding never holds a null view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.flow.FlowLayout1;
import com.daltalix.common.widget.searchview.NewSearchView;
import com.daltalix.fhrinstruments.R;

public final class ActivitySugarControlSearchBinding implements ViewBinding {
  /**
   * The inflated layout's own top-level view, handed out only through getRoot. It is the object
   * bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flTitle;

  @NonNull
  public final FlowLayout1 historyFlow;

  @NonNull
  public final LinearLayout historyPage;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchResultPage;

  @NonNull
  public final NewSearchView searchView;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvResultCount;

  /**
   * Private so the only way to get an instance is through bind, which passes each argument only
   * after a successful lookup.
   */
  private ActivitySugarControlSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flTitle, @NonNull FlowLayout1 historyFlow,
      @NonNull LinearLayout historyPage, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llDelete, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchResultPage, @NonNull NewSearchView searchView,
      @NonNull ImageView tvBack, @NonNull TextView tvComplete, @NonNull TextView tvDeleteAll,
      @NonNull TextView tvResultCount) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.historyFlow = historyFlow;
    this.historyPage = historyPage;
    this.ivDelete = ivDelete;
    this.llDelete = llDelete;
    this.recyclerView = recyclerView;
    this.searchResultPage = searchResultPage;
    this.searchView = searchView;
    this.tvBack = tvBack;
    this.tvComplete = tvComplete;
    this.tvDeleteAll = tvDeleteAll;
    this.tvResultCount = tvResultCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySugarControlSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from. The caller must
    // place getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySugarControlSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when attaching is requested makes inflate return the layout's own
    // root rather than the parent. bind needs that root, and the parent is still used to build its
    // layout params. The addView below then does the attaching.
    View root = inflater.inflate(R.layout.activity_sugar_control_search, parent, false);
    // Passing true with a null parent throws NullPointerException here, so a caller that asks to
    // attach must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySugarControlSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step assigns id before the lookup and leaves this block on null, so only a full pass
    // reaches the return. For example, if flTitle is found but history_flow is not, id still holds
    // R.id.history_flow when the block exits, and that id is the one reported.
    missingId: {
      id = R.id.flTitle;
      LinearLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.history_flow;
      FlowLayout1 historyFlow = ViewBindings.findChildViewById(rootView, id);
      if (historyFlow == null) {
        break missingId;
      }

      id = R.id.historyPage;
      LinearLayout historyPage = ViewBindings.findChildViewById(rootView, id);
      if (historyPage == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchResultPage;
      LinearLayout searchResultPage = ViewBindings.findChildViewById(rootView, id);
      if (searchResultPage == null) {
        break missingId;
      }

      id = R.id.search_view;
      NewSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvDeleteAll;
      TextView tvDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      // The cast requires the root to really be a LinearLayout. Any other root type fails here
      // with ClassCastException, even though every lookup succeeded.
      return new ActivitySugarControlSearchBinding((LinearLayout) rootView, flTitle, historyFlow,
          historyPage, ivDelete, llDelete, recyclerView, searchResultPage, searchView, tvBack,
          tvComplete, tvDeleteAll, tvResultCount);
    }
    // This line runs only after a break. getResourceName turns the failing numeric id into its
    // full resource name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
