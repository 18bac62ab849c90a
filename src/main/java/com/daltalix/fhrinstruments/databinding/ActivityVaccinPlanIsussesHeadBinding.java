/*
 * Binds the activity_vaccin_plan_isusses_head layout: a RelativeLayout root holding coverContent,
 * flTips and ivBaby. The inflate overloads create the tree and call bind, which resolves the three
 * children by id in that order. The first one that cannot be found ends binding with a
 * NullPointerException naming it, so a returned instance has every field set.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityVaccinPlanIsussesHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout coverContent;

  @NonNull
  public final FrameLayout flTips;

  @NonNull
  public final ImageView ivBaby;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private ActivityVaccinPlanIsussesHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout coverContent, @NonNull FrameLayout flTips, @NonNull ImageView ivBaby) {
    this.rootView = rootView;
    this.coverContent = coverContent;
    this.flTips = flTips;
    this.ivBaby = ivBaby;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccinPlanIsussesHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater; when attachToParent is true the root is then
   * added to parent, which must not be null.
   */
  @NonNull
  public static ActivityVaccinPlanIsussesHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vaccin_plan_isusses_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccinPlanIsussesHeadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this label skips the return; e.g. with coverContent and flTips present but
    // ivBaby missing, id holds R.id.ivBaby when the throw runs.
    missingId: {
      id = R.id.coverContent;
      LinearLayout coverContent = ViewBindings.findChildViewById(rootView, id);
      if (coverContent == null) {
        break missingId;
      }

      id = R.id.flTips;
      FrameLayout flTips = ViewBindings.findChildViewById(rootView, id);
      if (flTips == null) {
        break missingId;
      }

      id = R.id.ivBaby;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      return new ActivityVaccinPlanIsussesHeadBinding((RelativeLayout) rootView, coverContent,
          flTips, ivBaby);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
