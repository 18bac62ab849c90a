/*
 * Binds the fragment_emg_triggered_stim layout, whose root is itself a BiofeedbackChartView, so
 * the binding holds no child fields and getRoot returns the chart. The inflate overloads inflate
 * the layout unattached, add it to parent only when asked, and pass it to bind.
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

public final class FragmentEmgTriggeredStimBinding implements ViewBinding {
  @NonNull
  private final BiofeedbackChartView rootView;

  private FragmentEmgTriggeredStimBinding(@NonNull BiofeedbackChartView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BiofeedbackChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmgTriggeredStimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmgTriggeredStimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emg_triggered_stim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmgTriggeredStimBinding bind(@NonNull View rootView) {
    // Checked explicitly because the annotation is not enforced at runtime. In Java, casting null
    // succeeds, so without this check a binding with a null root would be built instead of failing
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentEmgTriggeredStimBinding((BiofeedbackChartView) rootView);
  }
}
