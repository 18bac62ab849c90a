/*
 * Binds one legend row's four views to final fields for direct use. Both inflate overloads create
 * the row from its layout and hand the root to bind. bind checks the children in a fixed order:
 * tvName, tvNum, tvPercent, then view_label. It stops at the first absent one, so only that id is
 * reported.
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

/**
 * Views of item_pie_chart_legend_layout, one legend row of a pie chart: colour mark, name, amount
 * and percent.
 */
public final class ItemPieChartLegendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPercent;

  /**
   * Typed as plain View, since the colour mark is only looked up as a View and no subclass is
   * needed to use it.
   */
  @NonNull
  public final View viewLabel;

  private ItemPieChartLegendLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvPercent, @NonNull View viewLabel) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPercent = tvPercent;
    this.viewLabel = viewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPieChartLegendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPieChartLegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root itself; when the caller wants
    // attaching, addView below does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_pie_chart_legend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPieChartLegendLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a miss the break jumps past the return, leaving id set to the failed lookup; with tvName
    // and tvNum present but tvPercent absent, the message names tvPercent.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.view_label;
      View viewLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel == null) {
        break missingId;
      }

      // Cast to LinearLayout; a tree whose root is another type makes this throw
      // ClassCastException.
      return new ItemPieChartLegendLayoutBinding((LinearLayout) rootView, tvName, tvNum, tvPercent,
          viewLabel);
    }
    // The readable name comes from the resources of the view being bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
