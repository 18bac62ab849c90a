/*
 * Binds the blood_sugar_select_dialog_item layout, a LinearLayout root holding a single TextView.
 * inflate always ends in bind, which finds that one child and then builds the binding.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class BloodSugarSelectDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id tv_foodName; the field name differs from the id in case and underscore.
   */
  @NonNull
  public final TextView tvFoodName;

  private BloodSugarSelectDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFoodName) {
    this.rootView = rootView;
    this.tvFoodName = tvFoodName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodSugarSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row gets no parent layout params from inflation and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodSugarSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the LinearLayout itself, so the cast in bind
    // stays valid.
    View root = inflater.inflate(R.layout.blood_sugar_select_dialog_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodSugarSelectDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_foodName;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      // On a miss, id still holds R.id.tv_foodName, so the message reports a name ending in
      // "id/tv_foodName", the id's own spelling, not the field name.
      if (tvFoodName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new BloodSugarSelectDialogItemBinding((LinearLayout) rootView, tvFoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
