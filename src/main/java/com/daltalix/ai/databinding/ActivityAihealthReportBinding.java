/*
 * Gives typed access to the views of the activity_aihealth_report layout. Both inflate overloads
 * build the view tree and pass it to bind, which finds each required child by id and either
 * returns an instance holding all of them or throws, naming the first view that is absent. The
 * root ConstraintLayout is held twice, as rootView and as the public field main, so getRoot and
 * main always return the same object.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class ActivityAihealthReportBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView aiHealthReportRv;

  public final FrameLayout leftMenu;

  public final ConstraintLayout main;

  public final FrameLayout rightAdd;

  public final LinearLayout topView;

  public final TextView tvTitle;

  private ActivityAihealthReportBinding(ConstraintLayout rootView, RecyclerView aiHealthReportRv,
      FrameLayout leftMenu, ConstraintLayout main, FrameLayout rightAdd, LinearLayout topView,
      TextView tvTitle) {
    this.rootView = rootView;
    this.aiHealthReportRv = aiHealthReportRv;
    this.leftMenu = leftMenu;
    this.main = main;
    this.rightAdd = rightAdd;
    this.topView = topView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAihealthReportBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityAihealthReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so parent only supplies layout
    // params and the explicit addView below does the attaching. With attachToParent true and a
    // null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_aihealth_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAihealthReportBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching. A break therefore leaves id naming the first
    // missing view, and only that view is reported, in the order checked below.
    missingId: {
      id = R.id.aiHealthReportRv;
      RecyclerView aiHealthReportRv = ViewBindings.findChildViewById(rootView, id);
      if (aiHealthReportRv == null) {
        break missingId;
      }

      id = R.id.leftMenu;
      FrameLayout leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      // The root itself is the main view, so no lookup is made. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rightAdd;
      FrameLayout rightAdd = ViewBindings.findChildViewById(rootView, id);
      if (rightAdd == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAihealthReportBinding((ConstraintLayout) rootView, aiHealthReportRv,
          leftMenu, main, rightAdd, topView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
