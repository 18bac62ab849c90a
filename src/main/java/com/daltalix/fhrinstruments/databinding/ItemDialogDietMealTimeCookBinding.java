/*
 * Binds the item_dialog_diet_meal_time_cook layout, which is a single TextView with no children.
 * bind casts the root and exposes it both through getRoot() and as tvName, so both reach the same
 * view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ItemDialogDietMealTimeCookBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private ItemDialogDietMealTimeCookBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDietMealTimeCookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDietMealTimeCookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the TextView itself rather than parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.item_dialog_diet_meal_time_cook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDietMealTimeCookBinding bind(@NonNull View rootView) {
    // No ids are looked up, so the only explicit failure is a null root, reported by its parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName is the root itself. A root that is not a TextView throws ClassCastException.
    TextView tvName = (TextView) rootView;

    return new ItemDialogDietMealTimeCookBinding((TextView) rootView, tvName);
  }
}
