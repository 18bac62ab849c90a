/*
 * Binds the fragment_home_treatment layout to a binding whose only content is its LinearLayout
 * root; no child views are looked up. Both inflate overloads inflate without attaching, add the
 * view to parent only when asked, and finish in bind.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.postpartum.R;

public final class FragmentHomeTreatmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentHomeTreatmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_treatment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTreatmentBinding bind(@NonNull View rootView) {
    // Guards against a null root explicitly, since the cast below would let null through and build
    // a binding with no root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentHomeTreatmentBinding((LinearLayout) rootView);
  }
}
