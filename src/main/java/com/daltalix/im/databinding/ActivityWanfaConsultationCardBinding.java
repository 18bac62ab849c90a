/*
 * Gives typed access to the eleven children of the ActivityWanfaConsultationCard layout under a
 * ConstraintLayout root: a LinearLayout, a RecyclerView, a NestedScrollView and eight TextViews.
 * Either inflate overload builds the tree and passes its root to bind. bind checks each id in the
 * order the fields are declared. If every view is found it builds the binding from them; at the
 * first absent view it stops and throws a NullPointerException naming that id, so a layout missing
 * several views reports only the earliest one.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ActivityWanfaConsultationCardBinding implements ViewBinding {
  /**
   * Private; callers get it from getRoot, and every public field refers to a view somewhere inside
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomBar;

  /**
   * A RecyclerView shows nothing until the caller gives it an adapter, and usually a layout
   * manager as well.
   */
  @NonNull
  public final RecyclerView rvReport;

  /**
   * A NestedScrollView accepts at most one direct child; the views it scrolls must sit under that
   * single child.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvBtnCancel;

  @NonNull
  public final TextView tvBtnConfirm;

  @NonNull
  public final TextView tvChiefComplaint;

  @NonNull
  public final TextView tvDoctorInfo;

  @NonNull
  public final TextView tvReportEmpty;

  @NonNull
  public final TextView tvStatusTag;

  @NonNull
  public final TextView tvSupplementaryInfo;

  @NonNull
  public final TextView tvThreeDimensional;

  private ActivityWanfaConsultationCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutBottomBar, @NonNull RecyclerView rvReport,
      @NonNull NestedScrollView scrollContent, @NonNull TextView tvBtnCancel,
      @NonNull TextView tvBtnConfirm, @NonNull TextView tvChiefComplaint,
      @NonNull TextView tvDoctorInfo, @NonNull TextView tvReportEmpty,
      @NonNull TextView tvStatusTag, @NonNull TextView tvSupplementaryInfo,
      @NonNull TextView tvThreeDimensional) {
    this.rootView = rootView;
    this.layoutBottomBar = layoutBottomBar;
    this.rvReport = rvReport;
    this.scrollContent = scrollContent;
    this.tvBtnCancel = tvBtnCancel;
    this.tvBtnConfirm = tvBtnConfirm;
    this.tvChiefComplaint = tvChiefComplaint;
    this.tvDoctorInfo = tvDoctorInfo;
    this.tvReportEmpty = tvReportEmpty;
    this.tvStatusTag = tvStatusTag;
    this.tvSupplementaryInfo = tvSupplementaryInfo;
    this.tvThreeDimensional = tvThreeDimensional;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWanfaConsultationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root carries no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWanfaConsultationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. If attachToParent is true, the root is added below,
    // and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_wanfa_consultation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWanfaConsultationCardBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so that the shared throw after the labeled block
    // can name the view that was missing.
    int id;
    missingId: {
      id = R.id.layout_bottom_bar;
      // First of eleven lookups. Each null result breaks out immediately, so later views are never
      // searched for.
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_report;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_btn_cancel;
      TextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      TextView tvBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_chief_complaint;
      TextView tvChiefComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvChiefComplaint == null) {
        break missingId;
      }

      id = R.id.tv_doctor_info;
      TextView tvDoctorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorInfo == null) {
        break missingId;
      }

      id = R.id.tv_report_empty;
      TextView tvReportEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvReportEmpty == null) {
        break missingId;
      }

      id = R.id.tv_status_tag;
      TextView tvStatusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTag == null) {
        break missingId;
      }

      id = R.id.tv_supplementary_info;
      TextView tvSupplementaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplementaryInfo == null) {
        break missingId;
      }

      // Reached only after the ten earlier lookups have all succeeded; a null here still reports
      // tv_three_dimensional alone.
      id = R.id.tv_three_dimensional;
      TextView tvThreeDimensional = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeDimensional == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown before any binding exists.
      return new ActivityWanfaConsultationCardBinding((ConstraintLayout) rootView,
          layoutBottomBar, rvReport, scrollContent, tvBtnCancel, tvBtnConfirm, tvChiefComplaint,
          tvDoctorInfo, tvReportEmpty, tvStatusTag, tvSupplementaryInfo, tvThreeDimensional);
    }
    // Converts the failed id into its resource name so the message identifies the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
