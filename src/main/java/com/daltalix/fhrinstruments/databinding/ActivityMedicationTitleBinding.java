/*
 * Binds the medication title layout to a TextView tvName and to conDiet, which is the root
 * ConstraintLayout itself rather than a looked-up child. conDiet and getRoot() therefore return
 * the same object. The inflate overloads inflate the layout and call bind. bind requires tvName to
 * be present and otherwise throws NullPointerException naming it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityMedicationTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conDiet;

  @NonNull
  public final TextView tvName;

  private ActivityMedicationTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conDiet, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.conDiet = conDiet;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicationTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_medication_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicationTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // conDiet gets no id lookup, and id is set only before tvName, so tvName is the only id the
      // error can name. A non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout conDiet = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityMedicationTitleBinding((ConstraintLayout) rootView, conDiet, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
