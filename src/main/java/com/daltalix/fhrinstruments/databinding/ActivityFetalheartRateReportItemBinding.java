/*
 * Wraps the activity_fetalheart_rate_report_item layout, giving one typed field for each of its
 * fourteen TextViews and one plain View. inflate creates the tree and optionally adds it to a
 * parent before handing the root to bind. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find; when all are present it builds the
 * instance through the private constructor. getRoot returns the ConstraintLayout that contains
 * them all.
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

import com.daltalix.fhrinstruments.R;

/**
 * Every field is final and non-null once bind returns, so code holding an instance can use any
 * view without null checks.
 */
public final class ActivityFetalheartRateReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCustody;

  @NonNull
  public final TextView tvDoctorAdvice;

  @NonNull
  public final TextView tvDoctorAdviceName;

  @NonNull
  public final TextView tvDurationName;

  @NonNull
  public final TextView tvDurationTips;

  @NonNull
  public final TextView tvFailureReason;

  @NonNull
  public final TextView tvFailureReasonValue;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvHospitalTips;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitName;

  @NonNull
  public final TextView tvSubmitTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed as plain View, so any view class with this id is accepted and no cast can fail for this
   * lookup.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this; it stores each reference unchanged, and the arguments must follow this
   * order because bind passes them by position.
   */
  private ActivityFetalheartRateReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCustody, @NonNull TextView tvDoctorAdvice,
      @NonNull TextView tvDoctorAdviceName, @NonNull TextView tvDurationName,
      @NonNull TextView tvDurationTips, @NonNull TextView tvFailureReason,
      @NonNull TextView tvFailureReasonValue, @NonNull TextView tvHospitalName,
      @NonNull TextView tvHospitalTips, @NonNull TextView tvSubmit, @NonNull TextView tvSubmitName,
      @NonNull TextView tvSubmitTips, @NonNull TextView tvTime, @NonNull TextView tvTips,
      @NonNull View view) {
    this.rootView = rootView;
    this.tvCustody = tvCustody;
    this.tvDoctorAdvice = tvDoctorAdvice;
    this.tvDoctorAdviceName = tvDoctorAdviceName;
    this.tvDurationName = tvDurationName;
    this.tvDurationTips = tvDurationTips;
    this.tvFailureReason = tvFailureReason;
    this.tvFailureReasonValue = tvFailureReasonValue;
    this.tvHospitalName = tvHospitalName;
    this.tvHospitalTips = tvHospitalTips;
    this.tvSubmit = tvSubmit;
    this.tvSubmitName = tvSubmitName;
    this.tvSubmitTips = tvSubmitTips;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call, the view that gets added to a parent or
    // list row.
    return rootView;
  }

  @NonNull
  public static ActivityFetalheartRateReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters from the layout
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetalheartRateReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater builds layout parameters for it even though attachment is
    // left false here.
    View root = inflater.inflate(R.layout.activity_fetalheart_rate_report_item, parent, false);
    // Attaching is done by hand; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the tree is already in the parent when the lookups happen.
    return bind(root);
  }

  @NonNull
  public static ActivityFetalheartRateReportItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break out of this block skips the return and goes to the throw, with id still holding the
    // id that failed.
    missingId: {
      // Storing the id before each lookup keeps the reported id in step with the failed lookup.
      id = R.id.tvCustody;
      // null means no view with this id was found; a view with this id that is not a TextView
      // fails instead with a ClassCastException at this assignment.
      TextView tvCustody = ViewBindings.findChildViewById(rootView, id);
      if (tvCustody == null) {
        break missingId;
      }

      id = R.id.tvDoctorAdvice;
      TextView tvDoctorAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorAdvice == null) {
        break missingId;
      }

      id = R.id.tvDoctorAdviceName;
      TextView tvDoctorAdviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorAdviceName == null) {
        break missingId;
      }

      id = R.id.tvDurationName;
      TextView tvDurationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationName == null) {
        break missingId;
      }

      id = R.id.tvDurationTips;
      TextView tvDurationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTips == null) {
        break missingId;
      }

      id = R.id.tvFailureReason;
      TextView tvFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureReason == null) {
        break missingId;
      }

      id = R.id.tvFailureReasonValue;
      TextView tvFailureReasonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureReasonValue == null) {
        break missingId;
      }

      id = R.id.tvHospitalName;
      TextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tvHospitalTips;
      TextView tvHospitalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalTips == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvSubmitName;
      TextView tvSubmitName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitName == null) {
        break missingId;
      }

      id = R.id.tvSubmitTips;
      TextView tvSubmitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTips == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view;
      // Being the last lookup, a missing view here is reported only if all fourteen text views
      // before it were found.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast throws a ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityFetalheartRateReportItemBinding((ConstraintLayout) rootView, tvCustody,
          tvDoctorAdvice, tvDoctorAdviceName, tvDurationName, tvDurationTips, tvFailureReason,
          tvFailureReasonValue, tvHospitalName, tvHospitalTips, tvSubmit, tvSubmitName,
          tvSubmitTips, tvTime, tvTips, view);
    }
    // Example: if tvSubmitTips is absent, id is R.id.tvSubmitTips at the break, and the message
    // becomes "Missing required view with ID: " plus its name in the package:id/tvSubmitTips form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
