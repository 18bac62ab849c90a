/*
 * Binds the activity_vaccin_plan_detail_title_content_view layout, rooted in a RelativeLayout, to
 * four children: the plain View line, the TextView line1, the HtmlTextView tvCommonContent and the
 * TextView tvCommonTitle. ActivityVaccinPlanDetailBinding.bind calls bind here on each of its
 * eight included blocks. An absent child here therefore stops binding of that whole detail screen.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ActivityVaccinPlanDetailTitleContentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain View, so any widget class with this id passes. line1, by contrast, must be a TextView.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView line1;

  /**
   * Declared as HtmlTextView from the htmltextview library. A view of another class with this id
   * makes bind fail with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final HtmlTextView tvCommonContent;

  @NonNull
  public final TextView tvCommonTitle;

  private ActivityVaccinPlanDetailTitleContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View line, @NonNull TextView line1, @NonNull HtmlTextView tvCommonContent,
      @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.line = line;
    this.line1 = line1;
    this.tvCommonContent = tvCommonContent;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccinPlanDetailTitleContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaccinPlanDetailTitleContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from it. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_vaccin_plan_detail_title_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccinPlanDetailTitleContentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The order line, line1, tvCommonContent, tvCommonTitle decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tvCommonContent;
      HtmlTextView tvCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonContent == null) {
        break missingId;
      }

      id = R.id.tvCommonTitle;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      return new ActivityVaccinPlanDetailTitleContentViewBinding((RelativeLayout) rootView, line,
          line1, tvCommonContent, tvCommonTitle);
    }
    // When bind is called from the outer binding for an include, an absent tvCommonContent gives a
    // message ending in id/tvCommonContent, not the include's id. Look in this small layout, not
    // in activity_vaccin_plan_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
