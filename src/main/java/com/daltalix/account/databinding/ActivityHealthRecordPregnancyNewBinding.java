/*
 * Typed access to the views of the activity_health_record_pregnancy_new layout. inflate builds the
 * tree and passes it to bind. bind looks up the save button, the list and the plain view in that
 * order. It stops at the first missing id and throws a NullPointerException that names it, so an
 * instance is created only when all three exist. Any layout change to these ids or their widget
 * types must be matched here.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

/**
 * Views of activity_health_record_pregnancy_new: the list of record rows, the save button and the
 * divider view above it.
 */
public final class ActivityHealthRecordPregnancyNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so the view with id btn_save must be a Button or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from the plain id view and typed only as View, so any widget with that id satisfies
   * bind.
   */
  @NonNull
  public final View view;

  private ActivityHealthRecordPregnancyNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull RecyclerView recyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthRecordPregnancyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied until the view is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthRecordPregnancyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_health_record_pregnancy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthRecordPregnancyNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id naming
    // the missing view.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, which is why the fields can be marked
      // @NonNull.
      return new ActivityHealthRecordPregnancyNewBinding((ConstraintLayout) rootView, btnSave,
          recyclerView, view);
    }
    // getResourceName turns the int id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
