/*
 * Binds the children of a swipeable movement-history table row (a row container, a delete area,
 * two count labels and a time label) to typed fields. The inflate overloads inflate the row layout
 * and delegate to bind. bind resolves each id in turn, stops at the first absent one and reports
 * it by resource name in an exception. The root has to be a SwipeLayout, and it is exposed both
 * through getRoot and through the swipeLayout field.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.daltalix.fhrinstruments.R;

public final class ItemMovementHistoryDataTablerowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * This field is typed as a FrameLayout despite its name, so callers treat it as a container, not
   * as a text view.
   */
  @NonNull
  public final FrameLayout tvDelete;

  @NonNull
  public final TextView tvMovementNum;

  @NonNull
  public final TextView tvRealClickNum;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private, so only bind, after all lookups succeed, creates instances.
   */
  private ItemMovementHistoryDataTablerowBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout row, @NonNull SwipeLayout swipeLayout, @NonNull FrameLayout tvDelete,
      @NonNull TextView tvMovementNum, @NonNull TextView tvRealClickNum,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.row = row;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
    this.tvMovementNum = tvMovementNum;
    this.tvRealClickNum = tvRealClickNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovementHistoryDataTablerowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovementHistoryDataTablerowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only shapes the root's layout params. With it true, the
    // root is added below, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.item_movement_history_data_tablerow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovementHistoryDataTablerowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so no lookup is needed. A root of another class
      // throws ClassCastException here, after row has been found.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_delete;
      FrameLayout tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_movement_num;
      TextView tvMovementNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementNum == null) {
        break missingId;
      }

      id = R.id.tv_real_click_num;
      TextView tvRealClickNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRealClickNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMovementHistoryDataTablerowBinding((SwipeLayout) rootView, row, swipeLayout,
          tvDelete, tvMovementNum, tvRealClickNum, tvTime);
    }
    // id names the view that broke the block. If tv_movement_num is absent, for example, the
    // message reports that id even though row and tv_delete were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
