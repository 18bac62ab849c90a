/*
 * Binds the views of one swipeable movement-history row to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each required child by id in a fixed order and builds the binding only if all are
 * found; otherwise it throws, naming the first id that was absent. The root must be a SwipeLayout,
 * and the swipeLayout field holds that same root object that getRoot returns.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.daltalix.fhrinstruments.R;

public final class ItemMovementHistoryDataBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TableRow row;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child with this id.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TableLayout tlParent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGestationalWeekNum;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view.
   */
  private ItemMovementHistoryDataBinding(@NonNull SwipeLayout rootView, @NonNull TableRow row,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tip1, @NonNull TableLayout tlParent,
      @NonNull TextView tvDelete, @NonNull TextView tvGestationalWeekNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.row = row;
    this.swipeLayout = swipeLayout;
    this.tip1 = tip1;
    this.tlParent = tlParent;
    this.tvDelete = tvDelete;
    this.tvGestationalWeekNum = tvGestationalWeekNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovementHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovementHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be resolved against it, but attaching
    // is left to the next step. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_movement_history_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovementHistoryDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.row;
      TableRow row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // The cast runs after the row lookup, so a root that is not a SwipeLayout and also lacks row
      // fails with the missing-view exception, not a ClassCastException.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tl_parent;
      TableLayout tlParent = ViewBindings.findChildViewById(rootView, id);
      if (tlParent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_gestational_week_num;
      TextView tvGestationalWeekNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGestationalWeekNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMovementHistoryDataBinding((SwipeLayout) rootView, row, swipeLayout, tip1,
          tlParent, tvDelete, tvGestationalWeekNum, tvTime);
    }
    // id still holds the last id tried. For example, if row and tip1 are found but tl_parent is
    // not, the message names tl_parent by its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
