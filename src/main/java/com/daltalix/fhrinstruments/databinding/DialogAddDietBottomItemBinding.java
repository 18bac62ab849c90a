/*
 * Gives typed access to the dialog_add_diet_bottom_item layout: a QMUIRadiusImageView, an
 * ImageView and two TextViews inside a ConstraintLayout. The inflate overloads produce the root
 * view and hand it to bind, which can also be used alone on a view inflated elsewhere. Either way,
 * the four IDs are checked in declaration order before the private constructor runs, and getRoot
 * returns the same ConstraintLayout that was checked.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class DialogAddDietBottomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  /**
   * Declared as ImageView, and the lookup in bind assigns into an ImageView, so the view with this
   * ID must be an ImageView.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnit;

  private DialogAddDietBottomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView qmuiradiusImageview, @NonNull ImageView tvBack,
      @NonNull TextView tvName, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.tvBack = tvBack;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDietBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDietBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_diet_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDietBottomItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.qmuiradiusImageview;
      // findChildViewById is generic, so the type on the left decides the cast. A view of another
      // class under this ID would raise ClassCastException rather than reach the null check.
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      id = R.id.tvBack;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast expects a
      // ConstraintLayout.
      return new DialogAddDietBottomItemBinding((ConstraintLayout) rootView,
          qmuiradiusImageview, tvBack, tvName, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
