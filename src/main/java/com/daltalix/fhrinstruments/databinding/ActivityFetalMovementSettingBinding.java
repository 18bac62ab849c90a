/*
 * Gives typed references to the views of the activity_fetal_movement_setting layout: a save
 * button, tip and monitoring-cycle texts, floating-window views, a loading EmptyStateView, a list
 * and a nested top bar. inflate builds the tree and passes it to bind. bind resolves each id in a
 * fixed order, wraps the topConlayout view in an ActivityTopviewBinding, and only then calls the
 * private constructor. A missing view stops binding with an exception that names its id, so any
 * instance a caller holds has every field set.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.EmptyStateView;
import com.daltalix.fhrinstruments.R;

/**
 * Implements ViewBinding so shared code can get the root through getRoot. The only way to obtain
 * an instance is bind, directly or through inflate.
 */
public final class ActivityFetalMovementSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final View fetalMovementDescribe;

  @NonNull
  public final TextView fetalMovementTipsMessage;

  @NonNull
  public final TextView fetalMovementTipsTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast by the caller.
   */
  @NonNull
  public final View floatingWindow;

  @NonNull
  public final TextView globalFloatingWindow;

  @NonNull
  public final ImageView globalFloatingWindowImage;

  @NonNull
  public final TextView globalFloatingWindowMessage;

  /**
   * EmptyStateView comes from the shared widget package; bind requires it to be present like every
   * other field.
   */
  @NonNull
  public final EmptyStateView loading;

  @NonNull
  public final TextView monitoringCycle;

  @NonNull
  public final TextView monitoringCycleDay;

  @NonNull
  public final View monitoringCycleLine;

  @NonNull
  public final TextView monitoringCycleTips;

  @NonNull
  public final TextView monitoringCycleWeek;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space statusBar;

  /**
   * A nested binding built from the view with id topConlayout, not that view itself.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvUserHelp;

  /**
   * Stores the views bind has already resolved, with no checks here. This is why bind must finish
   * every lookup before calling it.
   */
  private ActivityFetalMovementSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull View fetalMovementDescribe,
      @NonNull TextView fetalMovementTipsMessage, @NonNull TextView fetalMovementTipsTitle,
      @NonNull View floatingWindow, @NonNull TextView globalFloatingWindow,
      @NonNull ImageView globalFloatingWindowImage, @NonNull TextView globalFloatingWindowMessage,
      @NonNull EmptyStateView loading, @NonNull TextView monitoringCycle,
      @NonNull TextView monitoringCycleDay, @NonNull View monitoringCycleLine,
      @NonNull TextView monitoringCycleTips, @NonNull TextView monitoringCycleWeek,
      @NonNull RecyclerView recyclerView, @NonNull Space statusBar,
      @NonNull ActivityTopviewBinding topConlayout, @NonNull TextView tvDescribe,
      @NonNull TextView tvUserHelp) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.fetalMovementDescribe = fetalMovementDescribe;
    this.fetalMovementTipsMessage = fetalMovementTipsMessage;
    this.fetalMovementTipsTitle = fetalMovementTipsTitle;
    this.floatingWindow = floatingWindow;
    this.globalFloatingWindow = globalFloatingWindow;
    this.globalFloatingWindowImage = globalFloatingWindowImage;
    this.globalFloatingWindowMessage = globalFloatingWindowMessage;
    this.loading = loading;
    this.monitoringCycle = monitoringCycle;
    this.monitoringCycleDay = monitoringCycleDay;
    this.monitoringCycleLine = monitoringCycleLine;
    this.monitoringCycleTips = monitoringCycleTips;
    this.monitoringCycleWeek = monitoringCycleWeek;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.topConlayout = topConlayout;
    this.tvDescribe = tvDescribe;
    this.tvUserHelp = tvUserHelp;
  }

  /**
   * Returns the root passed to bind, typed as the ConstraintLayout it was cast to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to apply to until
   * the caller attaches it.
   */
  @NonNull
  public static ActivityFetalMovementSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so the parent supplies LayoutParams, and the
   * explicit addView decides attachment. A true attachToParent with a null parent fails at
   * addView.
   */
  @NonNull
  public static ActivityFetalMovementSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fetal_movement_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any addView has already happened, so a missing-view exception from bind leaves the root
    // attached to parent.
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, never rootView itself, and requires rootView to be
   * a ConstraintLayout for the cast at the end.
   */
  @NonNull
  public static ActivityFetalMovementSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a null result breaks out with id still naming that
    // view. For example, if btn_save is absent, the very first lookup fails, no other id is
    // checked, and the message names btn_save.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fetal_movement_describe;
      View fetalMovementDescribe = ViewBindings.findChildViewById(rootView, id);
      if (fetalMovementDescribe == null) {
        break missingId;
      }

      id = R.id.fetal_movement_tips_message;
      TextView fetalMovementTipsMessage = ViewBindings.findChildViewById(rootView, id);
      if (fetalMovementTipsMessage == null) {
        break missingId;
      }

      id = R.id.fetal_movement_tips_title;
      TextView fetalMovementTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fetalMovementTipsTitle == null) {
        break missingId;
      }

      id = R.id.floatingWindow;
      View floatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (floatingWindow == null) {
        break missingId;
      }

      id = R.id.global_floating_window;
      TextView globalFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (globalFloatingWindow == null) {
        break missingId;
      }

      id = R.id.global_floating_window_image;
      ImageView globalFloatingWindowImage = ViewBindings.findChildViewById(rootView, id);
      if (globalFloatingWindowImage == null) {
        break missingId;
      }

      id = R.id.global_floating_window_message;
      TextView globalFloatingWindowMessage = ViewBindings.findChildViewById(rootView, id);
      if (globalFloatingWindowMessage == null) {
        break missingId;
      }

      id = R.id.loading;
      EmptyStateView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.monitoring_cycle;
      TextView monitoringCycle = ViewBindings.findChildViewById(rootView, id);
      if (monitoringCycle == null) {
        break missingId;
      }

      id = R.id.monitoring_cycle_day;
      TextView monitoringCycleDay = ViewBindings.findChildViewById(rootView, id);
      if (monitoringCycleDay == null) {
        break missingId;
      }

      id = R.id.monitoring_cycle_line;
      View monitoringCycleLine = ViewBindings.findChildViewById(rootView, id);
      if (monitoringCycleLine == null) {
        break missingId;
      }

      id = R.id.monitoring_cycle_tips;
      TextView monitoringCycleTips = ViewBindings.findChildViewById(rootView, id);
      if (monitoringCycleTips == null) {
        break missingId;
      }

      id = R.id.monitoring_cycle_week;
      TextView monitoringCycleWeek = ViewBindings.findChildViewById(rootView, id);
      if (monitoringCycleWeek == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      Space statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Found as a plain View and wrapped by ActivityTopviewBinding.bind right away, before
      // tvDescribe and tvUserHelp are checked.
      id = R.id.topConlayout;
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvUserHelp;
      TextView tvUserHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHelp == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root of another type throws ClassCastException
      // here instead of the missing-view exception.
      return new ActivityFetalMovementSettingBinding((ConstraintLayout) rootView, btnSave,
          fetalMovementDescribe, fetalMovementTipsMessage, fetalMovementTipsTitle, floatingWindow,
          globalFloatingWindow, globalFloatingWindowImage, globalFloatingWindowMessage, loading,
          monitoringCycle, monitoringCycleDay, monitoringCycleLine, monitoringCycleTips,
          monitoringCycleWeek, recyclerView, statusBar, binding_topConlayout, tvDescribe,
          tvUserHelp);
    }
    // getResourceName turns the failing id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
