/*
 * Wraps item_hospital_section_layout, whose root is itself a TextView, so the binding holds only
 * that root and looks up no children. inflate creates the view detached, adds it to parent if
 * asked, then calls bind.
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

public final class ItemHospitalSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHospitalSectionLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHospitalSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHospitalSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hospital_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHospitalSectionLayoutBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time. Without this check, a null root would be
    // cast and stored without error, since there are no child lookups to fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new ItemHospitalSectionLayoutBinding((TextView) rootView);
  }
}
