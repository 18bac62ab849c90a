/*
 * Typed access to the views of the activiti_improve_menstrual_info layout. Both inflate methods
 * build the view tree and pass it to bind. bind finds the included form by its id and wraps it in
 * that form's own binding. If the id is absent, bind throws an exception that names the id, so
 * renaming or removing the include in the layout must be matched here.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

/**
 * Views of activiti_improve_menstrual_info: the menstrual form is the included
 * activity_perfect_user_data_new_menstrual, bound as menstrual.
 */
public final class ActivitiImproveMenstrualInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a layout with a
   * different root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityPerfectUserDataNewMenstrualBinding menstrual;

  private ActivitiImproveMenstrualInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityPerfectUserDataNewMenstrualBinding menstrual) {
    this.rootView = rootView;
    this.menstrual = menstrual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiImproveMenstrualInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied until the view is added
    // to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiImproveMenstrualInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. attachToParent true therefore
    // needs a non-null parent, and the root reaches bind in either case.
    View root = inflater.inflate(R.layout.activiti_improve_menstrual_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiImproveMenstrualInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.menstrual;
      View menstrual = ViewBindings.findChildViewById(rootView, id);
      if (menstrual == null) {
        break missingId;
      }
      // The nested binding is built from whatever view carries the menstrual id under the root.
      ActivityPerfectUserDataNewMenstrualBinding binding_menstrual = ActivityPerfectUserDataNewMenstrualBinding.bind(menstrual);

      return new ActivitiImproveMenstrualInfoBinding((ConstraintLayout) rootView,
          binding_menstrual);
    }
    // getResourceName turns the int id into its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
