/*
 * Binds the views of the fragment_weight_chart layout to typed fields. inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up each required child by id and
 * either returns a binding holding all five or throws, naming the first id it could not find.
 * Callers then use getRoot for the tree's root and the public fields for the chart view, the
 * time-picker row and the three text views.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.daltalix.fhrinstruments.R;

public final class FragmentWeightChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AAChartView aaChartView;

  @NonNull
  public final LinearLayout showTimePicker;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvTips;

  private FragmentWeightChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AAChartView aaChartView, @NonNull LinearLayout showTimePicker,
      @NonNull TextView tvDate, @NonNull TextView tvOptions, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.aaChartView = aaChartView;
    this.showTimePicker = showTimePicker;
    this.tvDate = tvDate;
    this.tvOptions = tvOptions;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the parent only supplies layout params for
    // the new root. Attaching happens below instead, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_weight_chart, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightChartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each lookup stores its id before searching, so after a break id still names the view that
    // was missing. Checks run in field order, and only the first missing view is reported.
    missingId: {
      id = R.id.aa_chart_view;
      AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
      if (aaChartView == null) {
        break missingId;
      }

      id = R.id.showTimePicker;
      LinearLayout showTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (showTimePicker == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentWeightChartBinding((ConstraintLayout) rootView, aaChartView,
          showTimePicker, tvDate, tvOptions, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
