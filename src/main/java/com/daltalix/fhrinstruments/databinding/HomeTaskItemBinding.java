/*
 * Gives typed access to the home_task_item layout, whose ConstraintLayout root also serves as the
 * clTask field. Both inflate methods end in bind, which casts the root for clTask and then looks
 * up three child views by id. If any is absent, bind throws a NullPointerException naming the
 * first one missing.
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

import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;

public final class HomeTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect the
   * same view.
   */
  @NonNull
  public final ConstraintLayout clTask;

  @NonNull
  public final RecyclerView taskRecycler;

  @NonNull
  public final QMUIAlphaTextView tvGold;

  @NonNull
  public final TextView tvTodayTaskTitle;

  private HomeTaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTask,
      @NonNull RecyclerView taskRecycler, @NonNull QMUIAlphaTextView tvGold,
      @NonNull TextView tvTodayTaskTitle) {
    this.rootView = rootView;
    this.clTask = clTask;
    this.taskRecycler = taskRecycler;
    this.tvGold = tvGold;
    this.tvTodayTaskTitle = tvTodayTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_task_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTaskItemBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root layout itself is the task container.
      ConstraintLayout clTask = (ConstraintLayout) rootView;

      // This is the first line to set id. The root's cast above happens before any id is stored,
      // so a wrong root type throws ClassCastException and never reaches the missing-id path.
      id = R.id.task_recycler;
      RecyclerView taskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taskRecycler == null) {
        break missingId;
      }

      // With tvGold missing, task_recycler is found, this check breaks, and the message names
      // tvGold.
      id = R.id.tvGold;
      QMUIAlphaTextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_today_task_title;
      TextView tvTodayTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTaskTitle == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as clTask.
      return new HomeTaskItemBinding((ConstraintLayout) rootView, clTask, taskRecycler, tvGold,
          tvTodayTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
