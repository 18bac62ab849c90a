/*
 * Binds fragment_single_recycleview and exposes only its ConstraintLayout root. There are no child
 * fields, so bind performs no id lookups.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

import java.util.Objects;

public final class FragmentSingleRecycleviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentSingleRecycleviewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_single_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleRecycleviewBinding bind(@NonNull View rootView) {
    // No lookup is there to fail first, and casting null succeeds, so without this check a binding
    // with a null root could be built. A null view instead throws a NullPointerException with the
    // message "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // A non-null view of any type other than ConstraintLayout throws ClassCastException.
    return new FragmentSingleRecycleviewBinding((ConstraintLayout) rootView);
  }
}
