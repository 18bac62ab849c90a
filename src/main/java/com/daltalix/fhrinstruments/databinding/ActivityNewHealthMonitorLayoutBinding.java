/*
 * Binds activity_new_health_monitor_layout: a save button, a constraint Group, two MyTableView
 * instances, a TabLayout with a divider view, and a set of label images and texts. inflate creates
 * the tree and passes its root to bind, which looks up all sixteen children in a fixed sequence
 * and stops at the first one that is absent. Only when every lookup succeeds does it call the
 * private constructor, so each public field is non-null on any instance. A missing child becomes a
 * NullPointerException carrying that child's resource name.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.daltalix.common.widget.MyTableView;
import com.daltalix.fhrinstruments.R;

public final class ActivityNewHealthMonitorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * A ConstraintLayout Group ties together the views it references, so a visibility change applied
   * to it applies to each member.
   */
  @NonNull
  public final Group groupTarget;

  @NonNull
  public final ImageView ivLabel1;

  @NonNull
  public final ImageView ivLabel2;

  @NonNull
  public final ImageView ivLabel3;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tabLayoutLine;

  @NonNull
  public final MyTableView tabView;

  @NonNull
  public final MyTableView targetTabView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabelTime1;

  @NonNull
  public final TextView tvTabDes;

  /**
   * Several parameters share a type, for example tvLabel1 and tvLabel2 are both TextView. The
   * argument order in bind's final call must therefore match this list exactly, because a swap
   * would still compile.
   */
  private ActivityNewHealthMonitorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull Group groupTarget, @NonNull ImageView ivLabel1,
      @NonNull ImageView ivLabel2, @NonNull ImageView ivLabel3, @NonNull TabLayout tabLayout,
      @NonNull View tabLayoutLine, @NonNull MyTableView tabView,
      @NonNull MyTableView targetTabView, @NonNull TextView tvDescription,
      @NonNull TextView tvHint, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvLabelTime1, @NonNull TextView tvTabDes) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.groupTarget = groupTarget;
    this.ivLabel1 = ivLabel1;
    this.ivLabel2 = ivLabel2;
    this.ivLabel3 = ivLabel3;
    this.tabLayout = tabLayout;
    this.tabLayoutLine = tabLayoutLine;
    this.tabView = tabView;
    this.targetTabView = targetTabView;
    this.tvDescription = tvDescription;
    this.tvHint = tvHint;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabelTime1 = tvLabelTime1;
    this.tvTabDes = tvTabDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHealthMonitorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the layout root's own layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHealthMonitorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent, which bind
    // needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_new_health_monitor_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHealthMonitorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Whichever lookup fails first is the only one named. For example, a layout missing both
    // iv_label2 and tv_hint reports iv_label2, because its check comes earlier.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.group_target;
      Group groupTarget = ViewBindings.findChildViewById(rootView, id);
      if (groupTarget == null) {
        break missingId;
      }

      id = R.id.iv_label1;
      ImageView ivLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel1 == null) {
        break missingId;
      }

      id = R.id.iv_label2;
      ImageView ivLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel2 == null) {
        break missingId;
      }

      id = R.id.iv_label3;
      ImageView ivLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel3 == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_line;
      View tabLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLine == null) {
        break missingId;
      }

      id = R.id.tab_view;
      // tabView and targetTabView share a type, so only their distinct ids keep them apart, and
      // swapping the two constants would bind each field to the other view without any error.
      MyTableView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.target_tab_view;
      MyTableView targetTabView = ViewBindings.findChildViewById(rootView, id);
      if (targetTabView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label_time1;
      TextView tvLabelTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTime1 == null) {
        break missingId;
      }

      id = R.id.tv_tab_des;
      TextView tvTabDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element becomes another type.
      return new ActivityNewHealthMonitorLayoutBinding((ConstraintLayout) rootView, btnSave,
          groupTarget, ivLabel1, ivLabel2, ivLabel3, tabLayout, tabLayoutLine, tabView,
          targetTabView, tvDescription, tvHint, tvLabel1, tvLabel2, tvLabel3, tvLabelTime1,
          tvTabDes);
    }
    // id names the failed lookup here, for example R.id.tv_tab_des when only the last child is
    // missing after all fifteen earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
