/*
 * Holds typed references to the eleven child views of the view_head_exercise_agent layout, whose
 * root is a ConstraintLayout. Both inflate overloads build the view tree from that layout and hand
 * its root to bind. bind looks up each child by id in a fixed order and calls the private
 * constructor only after all of them are found, so every public field is non-null once an instance
 * exists. bind can also be called directly on a root inflated some other way, and it throws rather
 * than return a partial binding.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class ViewHeadExerciseAgentBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout; getRoot hands it out so the caller
   * can place the whole header in a hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWelcome;

  @NonNull
  public final ImageView ivPlan;

  @NonNull
  public final LinearLayout llClock;

  @NonNull
  public final LinearLayout llHistoryLine;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llLessen;

  @NonNull
  public final TextView tvDesTipsBg;

  @NonNull
  public final TextView tvHistoryOrRefresh;

  @NonNull
  public final TextView tvSubTips;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomeDesc;

  private ViewHeadExerciseAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWelcome, @NonNull ImageView ivPlan, @NonNull LinearLayout llClock,
      @NonNull LinearLayout llHistoryLine, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llLessen, @NonNull TextView tvDesTipsBg,
      @NonNull TextView tvHistoryOrRefresh, @NonNull TextView tvSubTips,
      @NonNull TextView tvWelcome, @NonNull TextView tvWelcomeDesc) {
    this.rootView = rootView;
    this.clWelcome = clWelcome;
    this.ivPlan = ivPlan;
    this.llClock = llClock;
    this.llHistoryLine = llHistoryLine;
    this.llItems = llItems;
    this.llLessen = llLessen;
    this.tvDesTipsBg = tvDesTipsBg;
    this.tvHistoryOrRefresh = tvHistoryOrRefresh;
    this.tvSubTips = tvSubTips;
    this.tvWelcome = tvWelcome;
    this.tvWelcomeDesc = tvWelcomeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadExerciseAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to build layout
    // params from and the view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadExerciseAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so LayoutInflater returns the new root itself rather than
    // parent; parent is still passed so params are generated for that container, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.view_head_exercise_agent, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewHeadExerciseAgentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below, and id
    // always holds the id that was tried last.
    missingId: {
      // If cl_welcome is found but iv_plan is not, the block is left with id equal to
      // R.id.iv_plan, the error names that view, and the remaining nine lookups never run.
      id = R.id.cl_welcome;
      ConstraintLayout clWelcome = ViewBindings.findChildViewById(rootView, id);
      if (clWelcome == null) {
        break missingId;
      }

      id = R.id.iv_plan;
      ImageView ivPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivPlan == null) {
        break missingId;
      }

      id = R.id.ll_clock;
      LinearLayout llClock = ViewBindings.findChildViewById(rootView, id);
      if (llClock == null) {
        break missingId;
      }

      id = R.id.ll_history_line;
      LinearLayout llHistoryLine = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryLine == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.ll_lessen;
      LinearLayout llLessen = ViewBindings.findChildViewById(rootView, id);
      if (llLessen == null) {
        break missingId;
      }

      id = R.id.tvDesTipsBg;
      TextView tvDesTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTipsBg == null) {
        break missingId;
      }

      id = R.id.tvHistoryOrRefresh;
      TextView tvHistoryOrRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOrRefresh == null) {
        break missingId;
      }

      id = R.id.tvSubTips;
      TextView tvSubTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tv_welcome_desc;
      TextView tvWelcomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeDesc == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ViewHeadExerciseAgentBinding((ConstraintLayout) rootView, clWelcome, ivPlan,
          llClock, llHistoryLine, llItems, llLessen, tvDesTipsBg, tvHistoryOrRefresh, tvSubTips,
          tvWelcome, tvWelcomeDesc);
    }
    // Reached only through a break, so id is the first child not found; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
