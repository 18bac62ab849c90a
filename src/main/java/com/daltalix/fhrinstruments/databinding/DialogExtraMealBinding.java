/*
 * Binds the dialog_extra_meal layout to three required TextViews under a ConstraintLayout root.
 * Both inflate overloads build the tree and pass it to bind. bind looks the three ids up in order
 * and throws, naming the id, at the first one missing.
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

public final class DialogExtraMealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lateMeal;

  @NonNull
  public final TextView lunchPlus;

  @NonNull
  public final TextView morningMeal;

  /**
   * Only bind calls this, once all three lookups returned non-null views.
   */
  private DialogExtraMealBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lateMeal,
      @NonNull TextView lunchPlus, @NonNull TextView morningMeal) {
    this.rootView = rootView;
    this.lateMeal = lateMeal;
    this.lunchPlus = lunchPlus;
    this.morningMeal = morningMeal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtraMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the root is returned detached and nothing
    // is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtraMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; when attachToParent is true
    // the next line adds it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_extra_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExtraMealBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Order is lateMeal, lunchPlus, morningMeal; if lunchPlus is missing, the exception names
    // lunchPlus and morningMeal is not looked up.
    missingId: {
      id = R.id.lateMeal;
      TextView lateMeal = ViewBindings.findChildViewById(rootView, id);
      if (lateMeal == null) {
        break missingId;
      }

      id = R.id.lunchPlus;
      TextView lunchPlus = ViewBindings.findChildViewById(rootView, id);
      if (lunchPlus == null) {
        break missingId;
      }

      id = R.id.morningMeal;
      TextView morningMeal = ViewBindings.findChildViewById(rootView, id);
      if (morningMeal == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a root of another type fails here
      // with ClassCastException.
      return new DialogExtraMealBinding((ConstraintLayout) rootView, lateMeal, lunchPlus,
          morningMeal);
    }
    // Reached only through a break, so id holds the one view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
