/*
 * Wraps the fragment_biofeedback_training layout, whose root is a BiofeedbackChartView, so the
 * binding holds only that root and exposes no child fields. inflate creates the view and bind
 * casts it, without any id lookups.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.postpartum.R;
import com.daltalix.postpartum.widget.BiofeedbackChartView;

public final class FragmentBiofeedbackTrainingBinding implements ViewBinding {
  @NonNull
  private final BiofeedbackChartView rootView;

  private FragmentBiofeedbackTrainingBinding(@NonNull BiofeedbackChartView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BiofeedbackChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiofeedbackTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiofeedbackTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_biofeedback_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiofeedbackTrainingBinding bind(@NonNull View rootView) {
    // This check gives a null root its own NullPointerException with the message rootView, instead
    // of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a BiofeedbackChartView, or this cast throws ClassCastException.
    return new FragmentBiofeedbackTrainingBinding((BiofeedbackChartView) rootView);
  }
}
