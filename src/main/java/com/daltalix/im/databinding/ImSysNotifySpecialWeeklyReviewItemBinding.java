/*
 * Inflates or binds the weekly-review item layout, exposing the icon, the metrics container, the
 * view named line and five TextViews as final typed fields next to the root ConstraintLayout.
 * Inflation goes through bind, which resolves the ids one after another and either returns a
 * complete binding or throws, naming the first id that was absent.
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

public final class ImSysNotifySpecialWeeklyReviewItemBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout after all child lookups; getRoot returns
   * this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutMetrics;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvEmotionValue;

  @NonNull
  public final TextView tvHealthStatusValue;

  @NonNull
  public final TextView tvRateValue;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after each of the eight lookups returned a non-null view.
   */
  private ImSysNotifySpecialWeeklyReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutMetrics, @NonNull View line,
      @NonNull TextView tvEmotionValue, @NonNull TextView tvHealthStatusValue,
      @NonNull TextView tvRateValue, @NonNull TextView tvSummary, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutMetrics = layoutMetrics;
    this.line = line;
    this.tvEmotionValue = tvEmotionValue;
    this.tvHealthStatusValue = tvHealthStatusValue;
    this.tvRateValue = tvRateValue;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSysNotifySpecialWeeklyReviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no container to supply its layout params, and it
    // stays detached from any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSysNotifySpecialWeeklyReviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // the parent.
    View root = inflater.inflate(R.layout.im_sys_notify_special_weekly_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSysNotifySpecialWeeklyReviewItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // This first lookup also catches a root that is not a ViewGroup: findChildViewById then
      // returns null and the error names iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // If layout_metrics, line and tv_summary were all absent, the block would break here at
      // layout_metrics, and only that id would reach the message.
      id = R.id.layout_metrics;
      LinearLayout layoutMetrics = ViewBindings.findChildViewById(rootView, id);
      if (layoutMetrics == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View, so any widget with this id passes; typed lookups such as ivIcon throw
      // ClassCastException on assignment when the view found is not of the declared class.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_emotion_value;
      TextView tvEmotionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotionValue == null) {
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

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ImSysNotifySpecialWeeklyReviewItemBinding((ConstraintLayout) rootView, ivIcon,
          layoutMetrics, line, tvEmotionValue, tvHealthStatusValue, tvRateValue, tvSummary,
          tvTitle);
    }
    // Resolves the failing int id to its package:id/name entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
