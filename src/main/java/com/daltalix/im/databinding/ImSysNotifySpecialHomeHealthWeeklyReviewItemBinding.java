/*
 * Gives typed access to the views of one list-item layout whose root is a LinearLayout: an icon,
 * title, date, content text, three nested LinearLayouts and two value TextViews. Both inflate
 * overloads end in bind, which also accepts an already-inflated view. bind looks up every child by
 * ID once and stores the results in final fields. An instance exists only if all nine children
 * were found, and it holds no state beyond those references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ImSysNotifySpecialHomeHealthWeeklyReviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutHealthStatus;

  @NonNull
  public final LinearLayout layoutMetrics;

  @NonNull
  public final LinearLayout layoutRate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHealthStatusValue;

  @NonNull
  public final TextView tvRateValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ImSysNotifySpecialHomeHealthWeeklyReviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutHealthStatus,
      @NonNull LinearLayout layoutMetrics, @NonNull LinearLayout layoutRate,
      @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvHealthStatusValue, @NonNull TextView tvRateValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutHealthStatus = layoutHealthStatus;
    this.layoutMetrics = layoutMetrics;
    this.layoutRate = layoutRate;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvHealthStatusValue = tvHealthStatusValue;
    this.tvRateValue = tvRateValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved against any container; use
   * the three-argument overload when the target parent is known.
   */
  @NonNull
  public static ImSysNotifySpecialHomeHealthWeeklyReviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSysNotifySpecialHomeHealthWeeklyReviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it. attachToRoot
    // stays false because inflate would otherwise return the parent instead of the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.im_sys_notify_special_home_health_weekly_review_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSysNotifySpecialHomeHealthWeeklyReviewItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a failed lookup leaves the labeled block it
    // still names the missing child.
    int id;
    // Each failed lookup breaks out of this block, so the return below is reached only when all
    // nine children were found.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_health_status;
      LinearLayout layoutHealthStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthStatus == null) {
        break missingId;
      }

      id = R.id.layout_metrics;
      LinearLayout layoutMetrics = ViewBindings.findChildViewById(rootView, id);
      if (layoutMetrics == null) {
        break missingId;
      }

      id = R.id.layout_rate;
      LinearLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_health_status_value;
      TextView tvHealthStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_rate_value;
      TextView tvRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRateValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind requires the passed view to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ImSysNotifySpecialHomeHealthWeeklyReviewItemBinding((LinearLayout) rootView, ivIcon,
          layoutHealthStatus, layoutMetrics, layoutRate, tvContent, tvDate, tvHealthStatusValue,
          tvRateValue, tvTitle);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so callers of bind or inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
