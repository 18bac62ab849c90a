/*
 * Inflates the activity_group_detail_layout layout, or wraps an inflated copy, and exposes its
 * NestedScrollView root with one RecyclerView and three TextViews. Each inflate overload passes
 * the root to bind. bind finds the four children by id in order and constructs the binding only
 * when none is missing, so callers never see null fields. A missing child instead produces a
 * NullPointerException carrying its resource name.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ActivityGroupDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final TextView otherLabel;

  @NonNull
  public final TextView tvGroupPeopleLabel;

  @NonNull
  public final TextView tvHistory;

  /**
   * Reached only from bind, with all four views already found.
   */
  private ActivityGroupDetailLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView groupRecyclerView, @NonNull TextView otherLabel,
      @NonNull TextView tvGroupPeopleLabel, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.groupRecyclerView = groupRecyclerView;
    this.otherLabel = otherLabel;
    this.tvGroupPeopleLabel = tvGroupPeopleLabel;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; when false, parent only shapes the
   * root's layout params.
   */
  @NonNull
  public static ActivityGroupDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_group_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDetailLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.group_recycler_view;
      // The lookup is generic, so a view with this id that is not a RecyclerView fails here with
      // ClassCastException, not with the missing-view message.
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      id = R.id.otherLabel;
      TextView otherLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherLabel == null) {
        break missingId;
      }

      id = R.id.tvGroupPeopleLabel;
      TextView tvGroupPeopleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPeopleLabel == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The root element must be a NestedScrollView or this cast throws.
      return new ActivityGroupDetailLayoutBinding((NestedScrollView) rootView, groupRecyclerView,
          otherLabel, tvGroupPeopleLabel, tvHistory);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_history yields a
    // message ending in id/tv_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
