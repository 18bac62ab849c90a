/*
 * Binds the item_dialog_diet_cook layout, a ConstraintLayout with two ImageViews, a FrameLayout, a
 * QMUIRadiusImageView, four TextViews and one EditText. inflate always inflates without attaching,
 * optionally adds the root to a parent, then delegates to bind. bind looks up all nine children by
 * id in declaration order. It throws a NullPointerException naming the first missing one, so a
 * constructed binding has every field set.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemDialogDietCookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSelect;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  @NonNull
  public final TextView tvAlis;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnitg;

  /**
   * tvWeight is an EditText despite its prefix, so it accepts user input and holds editable text.
   */
  @NonNull
  public final EditText tvWeight;

  private ItemDialogDietCookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSelect, @NonNull ImageView delete, @NonNull FrameLayout flImg,
      @NonNull QMUIRadiusImageView qmuiradiusImageview, @NonNull TextView tvAlis,
      @NonNull TextView tvKcal, @NonNull TextView tvName, @NonNull TextView tvUnitg,
      @NonNull EditText tvWeight) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.delete = delete;
    this.flImg = flImg;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.tvAlis = tvAlis;
    this.tvKcal = tvKcal;
    this.tvName = tvName;
    this.tvUnitg = tvUnitg;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDietCookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDietCookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated row rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.item_dialog_diet_cook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDietCookBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in a fixed order from btnSelect to tvWeight, and id is overwritten
    // before each one. On a break, id holds the view that failed. For example, a missing tvKcal is
    // the one reported even though tvAlis and the earlier views were found.
    missingId: {
      id = R.id.btnSelect;
      ImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.flImg;
      FrameLayout flImg = ViewBindings.findChildViewById(rootView, id);
      if (flImg == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageview;
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      id = R.id.tvAlis;
      TextView tvAlis = ViewBindings.findChildViewById(rootView, id);
      if (tvAlis == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnitg;
      TextView tvUnitg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitg == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      // findChildViewById returns a generic type that is assigned here to EditText. If the view
      // with this id is some other type, the assignment throws ClassCastException rather than
      // returning null.
      EditText tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // All nine children are known to be non-null here, matching the @NonNull fields. The root
      // cast requires a ConstraintLayout.
      return new ItemDialogDietCookBinding((ConstraintLayout) rootView, btnSelect, delete, flImg,
          qmuiradiusImageview, tvAlis, tvKcal, tvName, tvUnitg, tvWeight);
    }
    // This is the shared failure path for every break above. The stored id is resolved to its
    // resource name and reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
