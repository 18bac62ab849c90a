/*
 * Holds typed references to the views of the fragment_jaundice_chart layout: an AAChartView, four
 * nested ConstraintLayouts, four plain Views and five TextViews under a ConstraintLayout root. A
 * caller gets an instance from inflate, which builds the view tree from the layout resource and
 * hands its root to bind, or calls bind directly on a tree that is already inflated. bind looks up
 * each child by id once and stores it in a final field, so no later lookups are needed. If any
 * view is absent, the whole binding fails with a NullPointerException naming that id, and no
 * partly filled object is ever returned.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.daltalix.fhrinstruments.R;

public final class FragmentJaundiceChartBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot so the caller can hand it back from a
   * fragment's view creation or add it to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id aa_chart_view. Every other field is looked up under an id spelled the same
   * as the field.
   */
  @NonNull
  public final AAChartView aaChartView;

  @NonNull
  public final ConstraintLayout constraintHigh;

  @NonNull
  public final ConstraintLayout constraintLow;

  @NonNull
  public final ConstraintLayout constraintMiddle;

  @NonNull
  public final ConstraintLayout constraintValue;

  @NonNull
  public final View higtView;

  @NonNull
  public final View lowView;

  @NonNull
  public final View middleView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View valueView;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private FragmentJaundiceChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AAChartView aaChartView, @NonNull ConstraintLayout constraintHigh,
      @NonNull ConstraintLayout constraintLow, @NonNull ConstraintLayout constraintMiddle,
      @NonNull ConstraintLayout constraintValue, @NonNull View higtView, @NonNull View lowView,
      @NonNull View middleView, @NonNull TextView title, @NonNull TextView tvHigh,
      @NonNull TextView tvLow, @NonNull TextView tvMiddle, @NonNull TextView tvValue,
      @NonNull View valueView) {
    this.rootView = rootView;
    this.aaChartView = aaChartView;
    this.constraintHigh = constraintHigh;
    this.constraintLow = constraintLow;
    this.constraintMiddle = constraintMiddle;
    this.constraintValue = constraintValue;
    this.higtView = higtView;
    this.lowView = lowView;
    this.middleView = middleView;
    this.title = title;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvMiddle = tvMiddle;
    this.tvValue = tvValue;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJaundiceChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container, and the
    // caller has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJaundiceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent is still
    // passed so the root receives layout params generated by that parent. Attaching is done by
    // hand below so that this call returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_jaundice_chart, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. In that case parent must be non-null, or this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return FragmentJaundiceChartBinding.bind(root);
  }

  @NonNull
  public static FragmentJaundiceChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in a fixed order and only the first failure is reported. For example, if
    // both tvHigh and tvLow were absent, the break happens at tvHigh and the exception names only
    // that id.
    missingId: {
      id = R.id.aa_chart_view;
      // findChildViewById searches below rootView and returns a generic type, so no cast is
      // written here. A view of another type under this id would still fail here with a
      // ClassCastException.
      AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
      if (aaChartView == null) {
        break missingId;
      }

      id = R.id.constraintHigh;
      ConstraintLayout constraintHigh = ViewBindings.findChildViewById(rootView, id);
      if (constraintHigh == null) {
        break missingId;
      }

      id = R.id.constraintLow;
      ConstraintLayout constraintLow = ViewBindings.findChildViewById(rootView, id);
      if (constraintLow == null) {
        break missingId;
      }

      id = R.id.constraintMiddle;
      ConstraintLayout constraintMiddle = ViewBindings.findChildViewById(rootView, id);
      if (constraintMiddle == null) {
        break missingId;
      }

      id = R.id.constraintValue;
      ConstraintLayout constraintValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintValue == null) {
        break missingId;
      }

      id = R.id.higtView;
      View higtView = ViewBindings.findChildViewById(rootView, id);
      if (higtView == null) {
        break missingId;
      }

      id = R.id.lowView;
      View lowView = ViewBindings.findChildViewById(rootView, id);
      if (lowView == null) {
        break missingId;
      }

      id = R.id.middleView;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvMiddle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.valueView;
      View valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // bind requires a ConstraintLayout root. Given any other root type, it throws a
      // ClassCastException here and not the missing-view exception.
      return new FragmentJaundiceChartBinding((ConstraintLayout) rootView, aaChartView,
          constraintHigh, constraintLow, constraintMiddle, constraintValue, higtView, lowView,
          middleView, title, tvHigh, tvLow, tvMiddle, tvValue, valueView);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry. A missing tvHigh is therefore reported as text ending in id/tvHigh, not as
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
