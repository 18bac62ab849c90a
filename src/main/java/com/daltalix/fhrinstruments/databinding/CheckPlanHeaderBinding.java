/*
 * Binds the check_plan_header layout and exposes its SuperImageView and pre_production text as
 * fields resolved once in bind. Both inflate methods inflate the layout and go through bind, so a
 * layout lacking either child fails when the binding is created rather than at first use.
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

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class CheckPlanHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperImageView planIvPic;

  @NonNull
  public final TextView preProduction;

  private CheckPlanHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperImageView planIvPic, @NonNull TextView preProduction) {
    this.rootView = rootView;
    this.planIvPic = planIvPic;
    this.preProduction = preProduction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPlanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPlanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root parent-derived layout params and leaves
    // attachment to the explicit addView below, which needs parent non-null.
    View root = inflater.inflate(R.layout.check_plan_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPlanHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, plan_iv_pic then pre_production; the first null exits the block
    // with id still holding that view's id for the error message.
    missingId: {
      id = R.id.plan_iv_pic;
      SuperImageView planIvPic = rootView.findViewById(id);
      if (planIvPic == null) {
        break missingId;
      }

      id = R.id.pre_production;
      TextView preProduction = rootView.findViewById(id);
      if (preProduction == null) {
        break missingId;
      }

      return new CheckPlanHeaderBinding((RelativeLayout) rootView, planIvPic, preProduction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
