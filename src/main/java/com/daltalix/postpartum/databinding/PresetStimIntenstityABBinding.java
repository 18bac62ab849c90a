/*
 * Binds the preset_stim_intenstity_a_b layout, a ConstraintLayout root with seven required
 * TextView children, to public final fields. inflate builds the tree and forwards its root to
 * bind. bind finds every child by id in a fixed order and builds the binding only if none is
 * missing; otherwise it throws a NullPointerException naming the first absent id. Four of the
 * views carry btn names, but the binding types all of them as TextView.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.postpartum.R;

public final class PresetStimIntenstityABBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDecrease1;

  @NonNull
  public final TextView btnDecrease5;

  @NonNull
  public final TextView btnIncrease1;

  @NonNull
  public final TextView btnIncrease5;

  @NonNull
  public final TextView tvIntensity;

  @NonNull
  public final TextView tvIntensityUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bindings come only from bind once all seven lookups succeed.
   */
  private PresetStimIntenstityABBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDecrease1, @NonNull TextView btnDecrease5,
      @NonNull TextView btnIncrease1, @NonNull TextView btnIncrease5,
      @NonNull TextView tvIntensity, @NonNull TextView tvIntensityUnit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDecrease1 = btnDecrease1;
    this.btnDecrease5 = btnDecrease5;
    this.btnIncrease1 = btnIncrease1;
    this.btnIncrease5 = btnIncrease5;
    this.tvIntensity = tvIntensity;
    this.tvIntensityUnit = tvIntensityUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetStimIntenstityABBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetStimIntenstityABBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is this layout's root and not parent.
    View root = inflater.inflate(R.layout.preset_stim_intenstity_a_b, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the final constructor call casts it. Each lookup
   * result is assigned to a TextView, so a view with one of these ids that is not a TextView fails
   * with ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static PresetStimIntenstityABBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order sets which id is reported: with btn_decrease_5 and tv_intensity both absent, only
      // btn_decrease_5 is named, since bind stops at the first null.
      id = R.id.btn_decrease_1;
      TextView btnDecrease1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease1 == null) {
        break missingId;
      }

      id = R.id.btn_decrease_5;
      TextView btnDecrease5 = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease5 == null) {
        break missingId;
      }

      id = R.id.btn_increase_1;
      TextView btnIncrease1 = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease1 == null) {
        break missingId;
      }

      id = R.id.btn_increase_5;
      TextView btnIncrease5 = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease5 == null) {
        break missingId;
      }

      id = R.id.tv_intensity;
      TextView tvIntensity = ViewBindings.findChildViewById(rootView, id);
      if (tvIntensity == null) {
        break missingId;
      }

      id = R.id.tv_intensity_unit;
      TextView tvIntensityUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIntensityUnit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PresetStimIntenstityABBinding((ConstraintLayout) rootView, btnDecrease1,
          btnDecrease5, btnIncrease1, btnIncrease5, tvIntensity, tvIntensityUnit, tvTitle);
    }
    // Names the id of the lookup that returned null, taken from id as it was at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
