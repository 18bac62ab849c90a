/*
 * Binds the vaccin_plan_home_mian_reset_item layout to typed fields. inflate builds the view tree
 * from that layout, attaches it to a parent only on request, and passes the root to bind. bind
 * looks up seven child views by ID and hands them to the private constructor, which stores them
 * once in final fields. The only way to get an instance is through inflate or bind.
 */
package com.daltalix.fhrinstruments.databinding;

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

import com.daltalix.fhrinstruments.R;

public final class VaccinPlanHomeMianResetItemBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, so getRoot returns the narrowed type instead of a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnIsusses;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvTitle;

  private VaccinPlanHomeMianResetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnIsusses, @NonNull ImageView btnSwitch, @NonNull LinearLayout llContent,
      @NonNull TextView tvContent, @NonNull TextView tvDesc, @NonNull TextView tvPlanName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnIsusses = btnIsusses;
    this.btnSwitch = btnSwitch;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvPlanName = tvPlanName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaccinPlanHomeMianResetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaccinPlanHomeMianResetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so LayoutInflater can use it to build the root's layout
    // params without attaching; attaching is then done explicitly below. A true attachToParent
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.vaccin_plan_home_mian_reset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView. A match whose class differs from the local's
   * type fails with ClassCastException on assignment. Lookups run in field order, so if tvDesc and
   * tvTitle are both absent, only tvDesc is reported.
   */
  @NonNull
  public static VaccinPlanHomeMianResetItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btnIsusses;
      ImageView btnIsusses = ViewBindings.findChildViewById(rootView, id);
      if (btnIsusses == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws.
      return new VaccinPlanHomeMianResetItemBinding((ConstraintLayout) rootView, btnIsusses,
          btnSwitch, llContent, tvContent, tvDesc, tvPlanName, tvTitle);
    }
    // getResourceName turns the int ID into a package:type/name string, for example one ending in
    // id/tvDesc, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
