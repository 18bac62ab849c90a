/*
 * Wraps item_pregnant_hospital_section_layout, whose root is a TextView, so the binding holds only
 * that root and no child references. inflate creates the view detached, adds it to parent on
 * request, then calls bind, which checks for null and casts.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.account.R;

public final class ItemPregnantHospitalSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPregnantHospitalSectionLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPregnantHospitalSectionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPregnantHospitalSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pregnant_hospital_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPregnantHospitalSectionLayoutBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time. Without this check, a null root would
    // pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new ItemPregnantHospitalSectionLayoutBinding((TextView) rootView);
  }
}
