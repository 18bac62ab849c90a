/*
 * Wraps the overall health report item layout: a ConstraintLayout root holding a LinearLayout
 * summary container and two TextViews for risk level and summary. inflate creates the view,
 * optionally adds it to a parent and hands it to bind. bind looks up the three children in order
 * and throws a NullPointerException naming the first missing id.
 */
package com.daltalix.ai.databinding;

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

import com.daltalix.ai.R;

public final class ItemAiHealthReportOverallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aiHealthReportSummaryContainer;

  @NonNull
  public final TextView overallRiskLevelTv;

  @NonNull
  public final TextView overallSummaryTv;

  /**
   * Private; bind calls it only when all three children were found.
   */
  private ItemAiHealthReportOverallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aiHealthReportSummaryContainer,
      @NonNull TextView overallRiskLevelTv, @NonNull TextView overallSummaryTv) {
    this.rootView = rootView;
    this.aiHealthReportSummaryContainer = aiHealthReportSummaryContainer;
    this.overallRiskLevelTv = overallRiskLevelTv;
    this.overallSummaryTv = overallSummaryTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiHealthReportOverallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHealthReportOverallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; the addView below requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_health_report_overall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiHealthReportOverallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The container is checked first, then risk level, then summary; if several are missing,
      // only the first in this order is reported.
      id = R.id.aiHealthReportSummaryContainer;
      LinearLayout aiHealthReportSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiHealthReportSummaryContainer == null) {
        break missingId;
      }

      id = R.id.overallRiskLevelTv;
      TextView overallRiskLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (overallRiskLevelTv == null) {
        break missingId;
      }

      id = R.id.overallSummaryTv;
      TextView overallSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (overallSummaryTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new ItemAiHealthReportOverallBinding((ConstraintLayout) rootView,
          aiHealthReportSummaryContainer, overallRiskLevelTv, overallSummaryTv);
    }
    // Because id is assigned before each search, it names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
