/*
 * Provides typed access to the activity_perfect_user_data_new_number_fetuses layout: a RadioGroup,
 * three RadioButtons and a title. inflate creates the layout and forwards the root to bind. bind
 * looks up each child by id, stops at the first missing one with an exception naming it, and
 * otherwise builds the binding through the private constructor. The binding holds references only
 * and adds no listeners or checked-state handling of its own.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

public final class ActivityPerfectUserDataNewNumberFetusesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The group and its buttons are bound as separate fields, and bind finds each one by id under
   * the root, so this class does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbSingleton;

  @NonNull
  public final RadioButton rbTriplet;

  @NonNull
  public final RadioButton rbTwin;

  @NonNull
  public final TextView tvTitle;

  private ActivityPerfectUserDataNewNumberFetusesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbSingleton,
      @NonNull RadioButton rbTriplet, @NonNull RadioButton rbTwin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbSingleton = rbSingleton;
    this.rbTriplet = rbTriplet;
    this.rbTwin = rbTwin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectUserDataNewNumberFetusesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectUserDataNewNumberFetusesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params during inflation; attaching happens
    // only through addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_perfect_user_data_new_number_fetuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectUserDataNewNumberFetusesBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is radioGroup, rbSingleton, rbTriplet, rbTwin, tvTitle, so if both rbTwin and
    // tvTitle are missing, the error reports rbTwin, the first failure.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbSingleton;
      RadioButton rbSingleton = ViewBindings.findChildViewById(rootView, id);
      if (rbSingleton == null) {
        break missingId;
      }

      id = R.id.rbTriplet;
      RadioButton rbTriplet = ViewBindings.findChildViewById(rootView, id);
      if (rbTriplet == null) {
        break missingId;
      }

      id = R.id.rbTwin;
      RadioButton rbTwin = ViewBindings.findChildViewById(rootView, id);
      if (rbTwin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPerfectUserDataNewNumberFetusesBinding((ConstraintLayout) rootView,
          radioGroup, rbSingleton, rbTriplet, rbTwin, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
