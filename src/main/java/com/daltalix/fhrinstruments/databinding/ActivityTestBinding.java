/*
 * Binds the activity_test layout, whose root is a NestedScrollView, to a button, a text view, a
 * radio group and two Material radio buttons. The inflate overloads create the tree and pass its
 * root to bind. bind finds the five children by ID in order and throws with the resource name of
 * the first one missing; otherwise it builds a binding whose final fields all hold non-null views.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.daltalix.fhrinstruments.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button addTask;

  @NonNull
  public final TextView logList;

  /**
   * Typed as MaterialRadioButton, not plain RadioButton, so bind needs the layout to use that
   * class under radio_1 or the cast throws.
   */
  @NonNull
  public final MaterialRadioButton radio1;

  @NonNull
  public final MaterialRadioButton radio2;

  /**
   * radio_1 and radio_2 are found from the root by their own IDs, not through this group, so this
   * binding does not record whether they are children of this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private ActivityTestBinding(@NonNull NestedScrollView rootView, @NonNull Button addTask,
      @NonNull TextView logList, @NonNull MaterialRadioButton radio1,
      @NonNull MaterialRadioButton radio2, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.addTask = addTask;
    this.logList = logList;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation; attaching happens afterwards
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break leaves it pointing at the
    // missing view.
    int id;
    missingId: {
      id = R.id.add_task;
      Button addTask = (Button) rootView.findViewById(id);
      if (addTask == null) {
        break missingId;
      }

      id = R.id.log_list;
      TextView logList = (TextView) rootView.findViewById(id);
      if (logList == null) {
        break missingId;
      }

      // A view under this ID that is not a MaterialRadioButton throws ClassCastException here
      // instead of being reported as missing.
      id = R.id.radio_1;
      MaterialRadioButton radio1 = (MaterialRadioButton) rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      MaterialRadioButton radio2 = (MaterialRadioButton) rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The layout's top-level view must be a NestedScrollView for this cast, matching what
      // getRoot returns.
      return new ActivityTestBinding((NestedScrollView) rootView, addTask, logList, radio1, radio2,
          radioGroup);
    }
    // The failed ID is turned into its resource name, for example one ending in id/radio_group,
    // and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
