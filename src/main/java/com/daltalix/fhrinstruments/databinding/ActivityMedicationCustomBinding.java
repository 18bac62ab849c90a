/*
 * Binds the activity_medication_custom layout, rooted at a ConstraintLayout, to nine typed
 * children: two EditTexts, three LinearLayouts, two TextViews and two plain Views. inflate reads
 * the layout and forwards its root to bind. bind walks the ids in a fixed order from
 * ed_medicat_name to view_num and stops at the first missing one. The constructor is reached only
 * when every lookup succeeded, so each public field of a returned instance refers to a view in
 * that one tree.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityMedicationCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * EditTexts are bound with their exact class, so a plain TextView under ed_medicat_name or
   * ed_medicat_num fails the assignment in bind.
   */
  @NonNull
  public final EditText edMedicatName;

  @NonNull
  public final EditText edMedicatNum;

  /**
   * Only this container is bound; nothing inside it has a field, so its contents are reached
   * through this LinearLayout.
   */
  @NonNull
  public final LinearLayout medicatCompany;

  @NonNull
  public final LinearLayout medicatName;

  @NonNull
  public final LinearLayout medicatNum;

  @NonNull
  public final TextView textUnit;

  @NonNull
  public final TextView tvSaves;

  /**
   * viewName and viewNum are plain Views, so any view class under view_name and view_num is
   * accepted.
   */
  @NonNull
  public final View viewName;

  @NonNull
  public final View viewNum;

  private ActivityMedicationCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edMedicatName, @NonNull EditText edMedicatNum,
      @NonNull LinearLayout medicatCompany, @NonNull LinearLayout medicatName,
      @NonNull LinearLayout medicatNum, @NonNull TextView textUnit, @NonNull TextView tvSaves,
      @NonNull View viewName, @NonNull View viewNum) {
    this.rootView = rootView;
    this.edMedicatName = edMedicatName;
    this.edMedicatNum = edMedicatNum;
    this.medicatCompany = medicatCompany;
    this.medicatName = medicatName;
    this.medicatNum = medicatNum;
    this.textUnit = textUnit;
    this.tvSaves = tvSaves;
    this.viewName = viewName;
    this.viewNum = viewNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicationCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving layout params unset until the root is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root, which bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_medication_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationCustomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ed_medicat_name;
      EditText edMedicatName = ViewBindings.findChildViewById(rootView, id);
      if (edMedicatName == null) {
        break missingId;
      }

      id = R.id.ed_medicat_num;
      EditText edMedicatNum = ViewBindings.findChildViewById(rootView, id);
      if (edMedicatNum == null) {
        break missingId;
      }

      id = R.id.medicat_company;
      LinearLayout medicatCompany = ViewBindings.findChildViewById(rootView, id);
      if (medicatCompany == null) {
        break missingId;
      }

      id = R.id.medicat_name;
      LinearLayout medicatName = ViewBindings.findChildViewById(rootView, id);
      if (medicatName == null) {
        break missingId;
      }

      id = R.id.medicat_num;
      LinearLayout medicatNum = ViewBindings.findChildViewById(rootView, id);
      if (medicatNum == null) {
        break missingId;
      }

      id = R.id.text_unit;
      TextView textUnit = ViewBindings.findChildViewById(rootView, id);
      if (textUnit == null) {
        break missingId;
      }

      id = R.id.tv_saves;
      TextView tvSaves = ViewBindings.findChildViewById(rootView, id);
      if (tvSaves == null) {
        break missingId;
      }

      id = R.id.view_name;
      View viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_num;
      View viewNum = ViewBindings.findChildViewById(rootView, id);
      if (viewNum == null) {
        break missingId;
      }

      // All nine lookups are done; the constructor stores each argument unchanged in the field of
      // the same name.
      return new ActivityMedicationCustomBinding((ConstraintLayout) rootView, edMedicatName,
          edMedicatNum, medicatCompany, medicatName, medicatNum, textUnit, tvSaves, viewName,
          viewNum);
    }
    // For example, with all views present except tv_saves, id is R.id.tv_saves and neither
    // view_name nor view_num was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
