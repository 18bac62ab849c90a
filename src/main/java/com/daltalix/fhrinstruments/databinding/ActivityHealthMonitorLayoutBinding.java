/*
 * Gives typed access to activity_health_monitor_layout, a scrolling screen with three
 * icon-and-label pairs, a time label, two MyTableView tables, description and hint texts, and a
 * ConstraintLayout Group. Both inflate overloads end in bind. bind checks all thirteen ids in a
 * fixed order and builds the instance only when every one is found; the first absent id is named
 * in a NullPointerException. All fields are final and set once by the private constructor, so a
 * binding never holds a partial set of views.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.MyTableView;
import com.daltalix.common.widget.NestedScrollView;
import com.daltalix.fhrinstruments.R;

/**
 * Holds the thirteen views of activity_health_monitor_layout under a NestedScrollView from
 * com.daltalix.common.widget, not the androidx class.
 */
public final class ActivityHealthMonitorLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group is a helper found by id like the other views, so the layout must
   * declare group_target or bind fails.
   */
  @NonNull
  public final Group groupTarget;

  @NonNull
  public final ImageView ivLabel1;

  @NonNull
  public final ImageView ivLabel2;

  @NonNull
  public final ImageView ivLabel3;

  /**
   * tabView and targetTabView share the MyTableView class but come from different ids, tab_view
   * and target_tab_view, so they are separate instances.
   */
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

  private ActivityHealthMonitorLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull Group groupTarget, @NonNull ImageView ivLabel1, @NonNull ImageView ivLabel2,
      @NonNull ImageView ivLabel3, @NonNull MyTableView tabView,
      @NonNull MyTableView targetTabView, @NonNull TextView tvDescription,
      @NonNull TextView tvHint, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvLabelTime1, @NonNull TextView tvTabDes) {
    // Each parameter is assigned to the field of the same name; because the list holds several
    // fields of one type, a change in order here would still compile and quietly swap views.
    this.rootView = rootView;
    this.groupTarget = groupTarget;
    this.ivLabel1 = ivLabel1;
    this.ivLabel2 = ivLabel2;
    this.ivLabel3 = ivLabel3;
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
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView root itself, which is the view to pass to setContentView or to
    // add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityHealthMonitorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthMonitorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and attachment is done here only on request, so bind receives
    // the scroll view root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_health_monitor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthMonitorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The thirteen lookups run in order from group_target to tv_tab_des. Each writes id first, so
    // if, for example, tv_hint and tv_label1 are both missing, the break happens at tv_hint and
    // only that id is reported.
    missingId: {
      id = R.id.group_target;
      // findChildViewById returns a generic type, so assigning it to Group casts the found view; a
      // view of another class under this id throws ClassCastException here.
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

      id = R.id.tab_view;
      // The assignment casts to MyTableView, so the layout must use that class under tab_view, not
      // a plain view.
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

      // tv_label_time1 is checked after the three labels; it is bound as a plain TextView like
      // them.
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

      // The root must be the com.daltalix.common.widget NestedScrollView. A root of any other class
      // throws ClassCastException here.
      return new ActivityHealthMonitorLayoutBinding((NestedScrollView) rootView, groupTarget,
          ivLabel1, ivLabel2, ivLabel3, tabView, targetTabView, tvDescription, tvHint, tvLabel1,
          tvLabel2, tvLabel3, tvLabelTime1, tvTabDes);
    }
    // Only a break reaches this point; getResourceName turns the id into its resource name so the
    // message names the view, for example tv_tab_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
