/*
 * Gives typed access to the views of a list-item layout rooted in a ConstraintLayout: an icon,
 * five LinearLayout groups, three button TextViews and seven other TextViews. Both inflate
 * overloads inflate the layout resource and pass the root to bind; callers that already hold the
 * inflated view call bind directly. bind resolves all sixteen children by ID and builds an
 * instance only when every one exists. Otherwise it throws, naming the first missing ID. The
 * binding keeps only these final references and does no further work.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ImSysNotifySpecialMdtReportInfoPushItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutAccept;

  @NonNull
  public final LinearLayout layoutReportInfo;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutViewReport;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvBtnAccept;

  @NonNull
  public final TextView tvBtnReject;

  @NonNull
  public final TextView tvBtnView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvObstetric;

  @NonNull
  public final TextView tvOfflineReviewTip;

  @NonNull
  public final TextView tvStatusValue;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTimeValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to obtain an instance is bind, which has verified all sixteen
   * references beforehand.
   */
  private ImSysNotifySpecialMdtReportInfoPushItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutAccept,
      @NonNull LinearLayout layoutReportInfo, @NonNull LinearLayout layoutTitle,
      @NonNull LinearLayout layoutViewReport, @NonNull LinearLayout llBtn,
      @NonNull TextView tvBtnAccept, @NonNull TextView tvBtnReject, @NonNull TextView tvBtnView,
      @NonNull TextView tvContent, @NonNull TextView tvObstetric,
      @NonNull TextView tvOfflineReviewTip, @NonNull TextView tvStatusValue,
      @NonNull TextView tvTimeLabel, @NonNull TextView tvTimeValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutAccept = layoutAccept;
    this.layoutReportInfo = layoutReportInfo;
    this.layoutTitle = layoutTitle;
    this.layoutViewReport = layoutViewReport;
    this.llBtn = llBtn;
    this.tvBtnAccept = tvBtnAccept;
    this.tvBtnReject = tvBtnReject;
    this.tvBtnView = tvBtnView;
    this.tvContent = tvContent;
    this.tvObstetric = tvObstetric;
    this.tvOfflineReviewTip = tvOfflineReviewTip;
    this.tvStatusValue = tvStatusValue;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTimeValue = tvTimeValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved;
   * callers adding the view to a known container should use the overload below.
   */
  @NonNull
  public static ImSysNotifySpecialMdtReportInfoPushItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSysNotifySpecialMdtReportInfoPushItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that layout parameters are created for it. Attaching is done
    // separately, because inflate with attachToRoot true would return the parent, not this
    // layout's root.
    View root = inflater.inflate(R.layout.im_sys_notify_special_mdt_report_info_push_item, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSysNotifySpecialMdtReportInfoPushItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once control leaves the labeled block it holds the ID that
    // was not found.
    int id;
    // Lookups run in alphabetical order of ID, and the first one that returns null ends the block.
    // For example, if both tv_status_value and tv_title were absent, only tv_status_value would be
    // reported.
    missingId: {
      id = R.id.iv_icon;
      // A null result means no view with this ID exists under rootView. The found view is cast to
      // the declared type, here ImageView, on assignment.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_accept;
      LinearLayout layoutAccept = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccept == null) {
        break missingId;
      }

      id = R.id.layout_report_info;
      LinearLayout layoutReportInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportInfo == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_view_report;
      LinearLayout layoutViewReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewReport == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // The three button TextViews are required like every other child; the layout must contain
      // all of them even if some are hidden at runtime.
      id = R.id.tv_btn_accept;
      TextView tvBtnAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAccept == null) {
        break missingId;
      }

      id = R.id.tv_btn_reject;
      TextView tvBtnReject = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnReject == null) {
        break missingId;
      }

      id = R.id.tv_btn_view;
      TextView tvBtnView = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_obstetric;
      TextView tvObstetric = ViewBindings.findChildViewById(rootView, id);
      if (tvObstetric == null) {
        break missingId;
      }

      id = R.id.tv_offline_review_tip;
      TextView tvOfflineReviewTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineReviewTip == null) {
        break missingId;
      }

      id = R.id.tv_status_value;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The passed view must be a ConstraintLayout, or this cast throws a ClassCastException after
      // all lookups have succeeded.
      return new ImSysNotifySpecialMdtReportInfoPushItemBinding((ConstraintLayout) rootView, ivIcon,
          layoutAccept, layoutReportInfo, layoutTitle, layoutViewReport, llBtn, tvBtnAccept,
          tvBtnReject, tvBtnView, tvContent, tvObstetric, tvOfflineReviewTip, tvStatusValue,
          tvTimeLabel, tvTimeValue, tvTitle);
    }
    // Converts the failed numeric ID into its resource name, for example one ending in
    // id/tv_time_value, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means a binding is never returned with any reference left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
