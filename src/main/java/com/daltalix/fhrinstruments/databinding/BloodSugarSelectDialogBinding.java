/*
 * Binds the blood_sugar_select_dialog layout: a ConstraintLayout root holding a title TextView and
 * a RecyclerView. inflate always calls bind on the fresh root. bind requires both children,
 * looking up recyclerView first and then title, and throws a NullPointerException naming the first
 * one it cannot find.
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

import com.daltalix.fhrinstruments.R;

public final class BloodSugarSelectDialogBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot; it is the view a dialog would show, while
   * recyclerView and title are children inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private BloodSugarSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodSugarSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving the caller to add the returned root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodSugarSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate hands back the ConstraintLayout itself; returning
    // parent instead would make the cast in bind fail.
    View root = inflater.inflate(R.layout.blood_sugar_select_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodSugarSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break, id names the view that was not found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout; any other type throws ClassCastException here.
      return new BloodSugarSelectDialogBinding((ConstraintLayout) rootView, recyclerView, title);
    }
    // Example: a layout with a title but no recyclerView fails on the first lookup, so the message
    // names recyclerView and the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
