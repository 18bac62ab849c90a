/*
 * Binds the dialog_jaundice_select layout: three TextViews plus an included ruler that is wrapped
 * in a nested TemperatureDecimalscalerulerBinding. inflate creates the tree, and bind resolves
 * each id in order. The nested binding is built as soon as the ruler's view is found.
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

public final class DialogJaundiceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view with id re_ruler, rather than that view itself.
   */
  @NonNull
  public final TemperatureDecimalscalerulerBinding reRuler;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUnitde;

  @NonNull
  public final TextView tvValue;

  private DialogJaundiceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemperatureDecimalscalerulerBinding reRuler, @NonNull TextView tvSave,
      @NonNull TextView tvUnitde, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.reRuler = reRuler;
    this.tvSave = tvSave;
    this.tvUnitde = tvUnitde;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJaundiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJaundiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_jaundice_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJaundiceSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.re_ruler;
      // Looked up as a plain View, because only this view is needed to build the nested binding.
      View reRuler = ViewBindings.findChildViewById(rootView, id);
      if (reRuler == null) {
        break missingId;
      }
      // The nested bind runs before tvSave and the later ids are checked. Any exception it throws
      // leaves this method directly and bypasses the missing-id message below.
      TemperatureDecimalscalerulerBinding binding_reRuler = TemperatureDecimalscalerulerBinding.bind(reRuler);

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvUnitde;
      TextView tvUnitde = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitde == null) {
        break missingId;
      }

      // tvValue is the last check. If it alone is missing, the message names tvValue after the
      // ruler binding has already been built and discarded.
      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or a ClassCastException is thrown once all four
      // lookups have succeeded.
      return new DialogJaundiceSelectBinding((ConstraintLayout) rootView, binding_reRuler, tvSave,
          tvUnitde, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id, in the order re_ruler, tvSave, tvUnitde, tvValue, is named in this
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
