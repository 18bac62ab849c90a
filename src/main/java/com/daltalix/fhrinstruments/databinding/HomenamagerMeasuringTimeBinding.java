/*
 * Wraps the views of the homenamager_measuring_time layout so that callers reach two LinearLayout
 * rows and two TextViews through typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each required child by ID and hands
 * the views to the private constructor. getRoot returns the outer LinearLayout, which the caller
 * places on screen.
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

public final class HomenamagerMeasuringTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCording;

  @NonNull
  public final LinearLayout llMeasuringTime;

  @NonNull
  public final TextView standard;

  @NonNull
  public final TextView tvOptions;

  private HomenamagerMeasuringTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCording, @NonNull LinearLayout llMeasuringTime,
      @NonNull TextView standard, @NonNull TextView tvOptions) {
    this.rootView = rootView;
    this.llCording = llCording;
    this.llMeasuringTime = llMeasuringTime;
    this.standard = standard;
    this.tvOptions = tvOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomenamagerMeasuringTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomenamagerMeasuringTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout parameters for the new root, and
    // attaching happens separately below. A caller asking to attach must therefore pass a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.homenamager_measuring_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomenamagerMeasuringTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource ID in id before searching, and a null result breaks out of
    // this labeled block. The exception below therefore names the first missing view in lookup
    // order: a layout lacking both ll_cording and standard reports ll_cording.
    missingId: {
      id = R.id.ll_cording;
      LinearLayout llCording = ViewBindings.findChildViewById(rootView, id);
      if (llCording == null) {
        break missingId;
      }

      id = R.id.ll_measuring_time;
      LinearLayout llMeasuringTime = ViewBindings.findChildViewById(rootView, id);
      if (llMeasuringTime == null) {
        break missingId;
      }

      id = R.id.standard;
      TextView standard = ViewBindings.findChildViewById(rootView, id);
      if (standard == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new HomenamagerMeasuringTimeBinding((LinearLayout) rootView, llCording,
          llMeasuringTime, standard, tvOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
