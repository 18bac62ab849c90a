/*
 * Binds a layout with a RelativeLayout root, an included header layout, a bottom LinearLayout, a
 * TextView and a metric ruler view. bind resolves the four children in order and wraps the
 * included header in its own binding, so callers reach the header's children through headerLayout.
 * It throws a NullPointerException naming the first ID it does not find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.view.MetricRulerView;
import com.daltalix.fhrinstruments.R;

@SuppressWarnings("JavaDoc")
public final class ActivityWeightManualRecordingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included layout rather than a View; its root is the view found under the
   * headerLayout ID.
   */
  @NonNull
  public final LayoutManualRecordTimeBinding headerLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvManualAdd;

  @NonNull
  public final MetricRulerView weightRuler;

  private ActivityWeightManualRecordingBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutManualRecordTimeBinding headerLayout, @NonNull LinearLayout llBottom,
      @NonNull TextView tvManualAdd, @NonNull MetricRulerView weightRuler) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.llBottom = llBottom;
    this.tvManualAdd = tvManualAdd;
    this.weightRuler = weightRuler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightManualRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightManualRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weight_manual_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightManualRecordingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerLayout;
      // Fetched as a plain View and then converted by the included layout's own bind; that
      // conversion runs before ll_bottom is checked, so any exception from it comes before the
      // later lookups.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutManualRecordTimeBinding binding_headerLayout = LayoutManualRecordTimeBinding.bind(headerLayout);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvManualAdd;
      TextView tvManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvManualAdd == null) {
        break missingId;
      }

      id = R.id.weightRuler;
      MetricRulerView weightRuler = ViewBindings.findChildViewById(rootView, id);
      if (weightRuler == null) {
        break missingId;
      }

      // Every field is non-null here; the RelativeLayout cast throws ClassCastException for a root
      // of another type.
      return new ActivityWeightManualRecordingBinding((RelativeLayout) rootView,
          binding_headerLayout, llBottom, tvManualAdd, weightRuler);
    }
    // For example, a layout that has headerLayout and ll_bottom but lacks tvManualAdd breaks out
    // with id set to R.id.tvManualAdd, and that ID's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
