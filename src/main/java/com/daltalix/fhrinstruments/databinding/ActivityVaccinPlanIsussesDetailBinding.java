/*
 * Binds the activity_vaccin_plan_isusses_detail layout, whose root is a LinearLayout, to six typed
 * view fields. Both inflate overloads create the tree and delegate to bind. bind resolves ivBaby,
 * leftImg1, ll_leftImg1, topView, tvContent and tvTitle in that order and stops at the first
 * absent one with a NullPointerException. The resulting object only holds references and does no
 * further work.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityVaccinPlanIsussesDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final ImageView leftImg1;

  @NonNull
  public final LinearLayout llLeftImg1;

  @NonNull
  public final FrameLayout topView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order must match the call at the end of bind; all six views are already known to be
   * non-null here.
   */
  private ActivityVaccinPlanIsussesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBaby, @NonNull ImageView leftImg1, @NonNull LinearLayout llLeftImg1,
      @NonNull FrameLayout topView, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBaby = ivBaby;
    this.leftImg1 = leftImg1;
    this.llLeftImg1 = llLeftImg1;
    this.topView = topView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccinPlanIsussesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent, if given, only shapes the root's layout params,
   * and attachToParent true then adds the root by hand, so it requires a non-null parent.
   */
  @NonNull
  public static ActivityVaccinPlanIsussesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vaccin_plan_isusses_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccinPlanIsussesDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and each miss jumps past the return to the throw. If tvContent
    // were missing, the first four lookups succeed, id ends as R.id.tvContent, and the exception
    // names tvContent while tvTitle is never searched.
    missingId: {
      id = R.id.ivBaby;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.leftImg1;
      ImageView leftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (leftImg1 == null) {
        break missingId;
      }

      id = R.id.ll_leftImg1;
      LinearLayout llLeftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg1 == null) {
        break missingId;
      }

      id = R.id.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      // Each found view is also cast to the declared widget type, so an element with this id that
      // is not a TextView fails with ClassCastException instead of the missing-view error.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityVaccinPlanIsussesDetailBinding((LinearLayout) rootView, ivBaby, leftImg1,
          llLeftImg1, topView, tvContent, tvTitle);
    }
    // The message uses the resource name, not the raw integer id, to say which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
