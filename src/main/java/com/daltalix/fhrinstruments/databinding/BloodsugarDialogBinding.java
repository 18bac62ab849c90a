/*
 * Binds the bloodsugar_dialog layout, a ConstraintLayout root with eleven required children. There
 * are three nested ConstraintLayouts (Bell, History, ViewReport), each with its own icon ImageView
 * and name TextView, plus two plain Views for History and ViewReport. inflate creates the root and
 * hands it to bind. bind looks up every child by id in a fixed order before calling the private
 * constructor, so a returned binding has no null fields, and the first missing id stops the
 * process with its resource name in the exception.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class BloodsugarDialogBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout returned by getRoot; the three constraint fields are separate
   * layouts nested inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a descendant of the root, so it is a different view from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintBell;

  @NonNull
  public final ConstraintLayout constraintHistory;

  @NonNull
  public final ConstraintLayout constraintViewReport;

  @NonNull
  public final ImageView iconBell;

  @NonNull
  public final ImageView iconHistory;

  @NonNull
  public final ImageView iconViewReport;

  @NonNull
  public final TextView nameBell;

  @NonNull
  public final TextView nameHistory;

  @NonNull
  public final TextView nameViewReport;

  /**
   * Typed as plain View, so any widget type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewHistory;

  /**
   * Bell has no counterpart to viewHistory and viewViewReport; bind looks up only these two plain
   * Views.
   */
  @NonNull
  public final View viewViewReport;

  private BloodsugarDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintBell, @NonNull ConstraintLayout constraintHistory,
      @NonNull ConstraintLayout constraintViewReport, @NonNull ImageView iconBell,
      @NonNull ImageView iconHistory, @NonNull ImageView iconViewReport, @NonNull TextView nameBell,
      @NonNull TextView nameHistory, @NonNull TextView nameViewReport, @NonNull View viewHistory,
      @NonNull View viewViewReport) {
    this.rootView = rootView;
    this.constraintBell = constraintBell;
    this.constraintHistory = constraintHistory;
    this.constraintViewReport = constraintViewReport;
    this.iconBell = iconBell;
    this.iconHistory = iconHistory;
    this.iconViewReport = iconViewReport;
    this.nameBell = nameBell;
    this.nameHistory = nameHistory;
    this.nameViewReport = nameViewReport;
    this.viewHistory = viewHistory;
    this.viewViewReport = viewViewReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodsugarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no parent layout params are applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodsugarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the dialog's own ConstraintLayout and never parent,
    // which keeps the cast in bind from failing.
    View root = inflater.inflate(R.layout.bloodsugar_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodsugarDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, and the break leaves that id in place; the three
    // containers are checked first, then icons, names, and finally the two plain Views.
    missingId: {
      id = R.id.constraintBell;
      // findChildViewById searches below rootView and returns null instead of throwing, which is
      // what lets the null check choose between continuing and breaking.
      ConstraintLayout constraintBell = ViewBindings.findChildViewById(rootView, id);
      if (constraintBell == null) {
        break missingId;
      }

      id = R.id.constraintHistory;
      ConstraintLayout constraintHistory = ViewBindings.findChildViewById(rootView, id);
      if (constraintHistory == null) {
        break missingId;
      }

      id = R.id.constraintViewReport;
      ConstraintLayout constraintViewReport = ViewBindings.findChildViewById(rootView, id);
      if (constraintViewReport == null) {
        break missingId;
      }

      // The icons are found by searching the whole tree under the root, not inside their matching
      // container, so the lookup does not depend on which container holds each icon.
      id = R.id.iconBell;
      ImageView iconBell = ViewBindings.findChildViewById(rootView, id);
      if (iconBell == null) {
        break missingId;
      }

      id = R.id.iconHistory;
      ImageView iconHistory = ViewBindings.findChildViewById(rootView, id);
      if (iconHistory == null) {
        break missingId;
      }

      id = R.id.iconViewReport;
      ImageView iconViewReport = ViewBindings.findChildViewById(rootView, id);
      if (iconViewReport == null) {
        break missingId;
      }

      id = R.id.nameBell;
      TextView nameBell = ViewBindings.findChildViewById(rootView, id);
      if (nameBell == null) {
        break missingId;
      }

      id = R.id.nameHistory;
      TextView nameHistory = ViewBindings.findChildViewById(rootView, id);
      if (nameHistory == null) {
        break missingId;
      }

      id = R.id.nameViewReport;
      TextView nameViewReport = ViewBindings.findChildViewById(rootView, id);
      if (nameViewReport == null) {
        break missingId;
      }

      id = R.id.viewHistory;
      View viewHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewHistory == null) {
        break missingId;
      }

      id = R.id.viewViewReport;
      View viewViewReport = ViewBindings.findChildViewById(rootView, id);
      if (viewViewReport == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout; every child has already
      // been checked by this point.
      return new BloodsugarDialogBinding((ConstraintLayout) rootView, constraintBell,
          constraintHistory, constraintViewReport, iconBell, iconHistory, iconViewReport, nameBell,
          nameHistory, nameViewReport, viewHistory, viewViewReport);
    }
    // Example: if all three containers and icons exist but nameHistory is missing, nameBell is
    // found, id ends as R.id.nameHistory, and the last three lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
