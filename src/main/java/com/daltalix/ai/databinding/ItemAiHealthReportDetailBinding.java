/*
 * Wraps the health report detail item layout: a ConstraintLayout root with summary and title
 * texts, plus an analysis section and a suggestion section, each with its own title and content
 * TextView. inflate creates the view, optionally attaches it to a parent and delegates to bind.
 * bind resolves the seven children in a fixed order and throws a NullPointerException naming the
 * first id that is absent, so a binding only exists when every field is filled.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class ItemAiHealthReportDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiHealthReportDetailSummaryTv;

  @NonNull
  public final TextView aiHealthReportDetailTitleTv;

  /**
   * Typed as RelativeLayout, so the view with this id must be that class; a different ViewGroup
   * would fail with ClassCastException at the lookup's assignment rather than with the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout analysisContainer;

  @NonNull
  public final TextView detailAnalysisContentTv;

  @NonNull
  public final TextView detailAnalysisTitle;

  @NonNull
  public final TextView detailSuggestionContentTv;

  @NonNull
  public final TextView detailSuggestionTitle;

  /**
   * Private; bind is the only caller, and it passes the root plus seven children that were all
   * found.
   */
  private ItemAiHealthReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiHealthReportDetailSummaryTv,
      @NonNull TextView aiHealthReportDetailTitleTv,
      @NonNull RelativeLayout analysisContainer, @NonNull TextView detailAnalysisContentTv,
      @NonNull TextView detailAnalysisTitle, @NonNull TextView detailSuggestionContentTv,
      @NonNull TextView detailSuggestionTitle) {
    this.rootView = rootView;
    this.aiHealthReportDetailSummaryTv = aiHealthReportDetailSummaryTv;
    this.aiHealthReportDetailTitleTv = aiHealthReportDetailTitleTv;
    this.analysisContainer = analysisContainer;
    this.detailAnalysisContentTv = detailAnalysisContentTv;
    this.detailAnalysisTitle = detailAnalysisTitle;
    this.detailSuggestionContentTv = detailSuggestionContentTv;
    this.detailSuggestionTitle = detailSuggestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiHealthReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHealthReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned view is the layout root; the
    // manual addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_health_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiHealthReportDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first null exits the block; if both summary and
      // suggestion views were missing, only the summary's id would be reported.
      id = R.id.aiHealthReportDetailSummaryTv;
      TextView aiHealthReportDetailSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (aiHealthReportDetailSummaryTv == null) {
        break missingId;
      }

      id = R.id.aiHealthReportDetailTitleTv;
      TextView aiHealthReportDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (aiHealthReportDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.analysisContainer;
      RelativeLayout analysisContainer = ViewBindings.findChildViewById(rootView, id);
      if (analysisContainer == null) {
        break missingId;
      }

      id = R.id.detailAnalysisContentTv;
      TextView detailAnalysisContentTv = ViewBindings.findChildViewById(rootView, id);
      if (detailAnalysisContentTv == null) {
        break missingId;
      }

      id = R.id.detailAnalysisTitle;
      TextView detailAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailAnalysisTitle == null) {
        break missingId;
      }

      id = R.id.detailSuggestionContentTv;
      TextView detailSuggestionContentTv = ViewBindings.findChildViewById(rootView, id);
      if (detailSuggestionContentTv == null) {
        break missingId;
      }

      id = R.id.detailSuggestionTitle;
      TextView detailSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailSuggestionTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven lookups have passed; a root of
      // another type throws ClassCastException here.
      return new ItemAiHealthReportDetailBinding((ConstraintLayout) rootView,
          aiHealthReportDetailSummaryTv, aiHealthReportDetailTitleTv, analysisContainer,
          detailAnalysisContentTv, detailAnalysisTitle, detailSuggestionContentTv,
          detailSuggestionTitle);
    }
    // id holds the failed lookup's value, and getResourceName formats it as package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
