/*
 * Wraps the fragment_manual_recording_blood_glucose layout, whose binding exposes only its
 * LinearLayout root and no child views. inflate builds the tree and hands it to bind. bind does no
 * id lookups, so it has no missing-view path; it only rejects a null root and casts it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class FragmentManualRecordingBloodGlucoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentManualRecordingBloodGlucoseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualRecordingBloodGlucoseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualRecordingBloodGlucoseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root. When attachToParent is true, the root
    // is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_manual_recording_blood_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentManualRecordingBloodGlucoseBinding.bind(root);
  }

  @NonNull
  public static FragmentManualRecordingBloodGlucoseBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. This check turns a null argument into a
    // NullPointerException with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException here.
    return new FragmentManualRecordingBloodGlucoseBinding((LinearLayout) rootView);
  }
}
