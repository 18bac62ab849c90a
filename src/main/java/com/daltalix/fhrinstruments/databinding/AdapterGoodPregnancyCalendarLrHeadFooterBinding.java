/*
 * Wraps the head/footer layout: a LinearLayout root holding the single view tvTips. inflate loads
 * R.layout.adapter_good_pregnancy_calendar_lr_head_footer and calls bind, which returns the
 * binding or throws when tvTips is absent.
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

public final class AdapterGoodPregnancyCalendarLrHeadFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  private AdapterGoodPregnancyCalendarLrHeadFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGoodPregnancyCalendarLrHeadFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a null parent with true fails at addView
   * before bind runs.
   */
  @NonNull
  public static AdapterGoodPregnancyCalendarLrHeadFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_good_pregnancy_calendar_lr_head_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGoodPregnancyCalendarLrHeadFooterBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block: the single check throws directly,
    // naming tvTips by its resource name.
    int id = R.id.tvTips;
    TextView tvTips = ViewBindings.findChildViewById(rootView, id);
    if (tvTips == null) {
      throw new NullPointerException("Missing required view with ID: "
              + rootView.getResources().getResourceName(id));
    }

    // The cast requires the root to be a LinearLayout, which getRoot then returns with that type.
    return new AdapterGoodPregnancyCalendarLrHeadFooterBinding((LinearLayout) rootView, tvTips);
  }
}
