/*
 * Binds the vaccin_plan_home_select_baby_pop_item layout, whose root is a LinearLayout holding two
 * ImageViews and a TextView. inflate creates the tree and optionally adds it to a parent. bind
 * then resolves the three children by ID and fails fast if any is absent.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class VaccinPlanHomeSelectBabyPopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnISselect;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final TextView tvName;

  private VaccinPlanHomeSelectBabyPopItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnISselect, @NonNull ImageView ivBaby, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnISselect = btnISselect;
    this.ivBaby = ivBaby;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaccinPlanHomeSelectBabyPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaccinPlanHomeSelectBabyPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vaccin_plan_home_select_baby_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in the order btnISselect, ivBaby, tvName, and the first absent one
   * decides the error. A child found with the wrong class throws ClassCastException instead.
   */
  @NonNull
  public static VaccinPlanHomeSelectBabyPopItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btnISselect;
      ImageView btnISselect = ViewBindings.findChildViewById(rootView, id);
      if (btnISselect == null) {
        break missingId;
      }

      id = R.id.ivBaby;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new VaccinPlanHomeSelectBabyPopItemBinding((LinearLayout) rootView, btnISselect,
          ivBaby, tvName);
    }
    // The message carries the resource name, for example one ending in id/ivBaby.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
