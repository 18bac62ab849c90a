/*
 * Connects the activity_bloodpressure_recording layout to typed fields. inflate builds the view
 * tree and hands it to bind, which finds each required view by id, stops at the first one absent,
 * and otherwise returns a holder whose fields are fixed for its lifetime. The header is an
 * included layout, so its view is wrapped by HomenamagerMeasuringTimeBinding.bind rather than
 * stored as a plain view. Callers inflate once, give getRoot() to the screen or a parent, then
 * read the public fields.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ActivityBloodpressureRecordingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addRess;

  @NonNull
  public final TextView edittext;

  /**
   * Holds a nested binding for the included header, not a single view, so the header's own
   * children are reached through it.
   */
  @NonNull
  public final HomenamagerMeasuringTimeBinding headerLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ConstraintLayout reRecording;

  @NonNull
  public final TextView tvHear;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView weightDirectionView;

  private ActivityBloodpressureRecordingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addRess, @NonNull TextView edittext,
      @NonNull HomenamagerMeasuringTimeBinding headerLayout, @NonNull LinearLayout llBottom,
      @NonNull ConstraintLayout reRecording, @NonNull TextView tvHear, @NonNull TextView tvStatus,
      @NonNull ImageView weightDirectionView) {
    this.rootView = rootView;
    this.addRess = addRess;
    this.edittext = edittext;
    this.headerLayout = headerLayout;
    this.llBottom = llBottom;
    this.reRecording = reRecording;
    this.tvHear = tvHear;
    this.tvStatus = tvStatus;
    this.weightDirectionView = weightDirectionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodpressureRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false still lets a non-null parent supply the root's layout
   * params. The root is then added by hand only when attachToParent is true, and in that case a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityBloodpressureRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bloodpressure_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodpressureRecordingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // Any break leaves this block with id holding the resource that was not found, so only a
    // complete set of views reaches the return inside.
    missingId: {
      id = R.id.add_ress;
      TextView addRess = rootView.findViewById(id);
      if (addRess == null) {
        break missingId;
      }

      id = R.id.edittext;
      TextView edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      View headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header view is wrapped at once, before the lookups for ll_bottom and the later ids
      // run.
      HomenamagerMeasuringTimeBinding binding_headerLayout = HomenamagerMeasuringTimeBinding.bind(headerLayout);

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.re_recording;
      ConstraintLayout reRecording = rootView.findViewById(id);
      if (reRecording == null) {
        break missingId;
      }

      id = R.id.tvHear;
      TextView tvHear = rootView.findViewById(id);
      if (tvHear == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.weightDirectionView;
      ImageView weightDirectionView = rootView.findViewById(id);
      if (weightDirectionView == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivityBloodpressureRecordingBinding((RelativeLayout) rootView, addRess, edittext,
          binding_headerLayout, llBottom, reRecording, tvHear, tvStatus, weightDirectionView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so if only ll_bottom
    // were absent the message would end with that qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
