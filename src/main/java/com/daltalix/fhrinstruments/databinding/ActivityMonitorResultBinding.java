/*
 * Binds the activity_monitor_result layout to typed fields: inflate loads the layout, adds it to a
 * parent when asked, and hands the new root to bind. bind looks up 38 child views by id and only
 * then calls the private constructor to store them. The root must be a NestedScrollView, which
 * getRoot returns. No state is shared between instances; each binding holds references into one
 * inflated tree. A missing child makes bind throw a NullPointerException naming the first absent
 * id, so a returned binding always has every field set.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityMonitorResultBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same object that was passed to
   * bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout bloodCon;

  @NonNull
  public final ConstraintLayout bloodConScope;

  @NonNull
  public final ConstraintLayout bottomCon;

  /**
   * Typed as RecyclerView, so callers can attach an adapter or layout manager directly without
   * casting.
   */
  @NonNull
  public final RecyclerView dietRecyclerView;

  @NonNull
  public final ConstraintLayout highCon;

  @NonNull
  public final ImageView imgDescription2;

  @NonNull
  public final ImageView imgDescription2Bg;

  @NonNull
  public final ConstraintLayout imgbg;

  @NonNull
  public final LinearLayout llDiet;

  @NonNull
  public final LinearLayout llProposal;

  @NonNull
  public final ConstraintLayout lowCon;

  @NonNull
  public final ConstraintLayout rateCon;

  @NonNull
  public final ConstraintLayout topCons;

  @NonNull
  public final ImageView topImgBg;

  @NonNull
  public final TextView tvBloodScope;

  @NonNull
  public final TextView tvBloodtips;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  @NonNull
  public final TextView tvDietTitle;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvHighUnit;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvLowUnit;

  @NonNull
  public final TextView tvLowValue;

  @NonNull
  public final TextView tvProposal;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateUnit;

  @NonNull
  public final TextView tvRateValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * view, view1 and viewTop are typed as plain View because bind looks them up as View, so only
   * View's own methods are available on them without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewTop;

  /**
   * Private so instances come only from bind, which passes each argument after checking that it is
   * non-null. The argument order must match the call at the end of bind exactly: many parameters
   * share a type, so a swap would still compile.
   */
  private ActivityMonitorResultBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout bloodCon, @NonNull ConstraintLayout bloodConScope,
      @NonNull ConstraintLayout bottomCon, @NonNull RecyclerView dietRecyclerView,
      @NonNull ConstraintLayout highCon, @NonNull ImageView imgDescription2,
      @NonNull ImageView imgDescription2Bg, @NonNull ConstraintLayout imgbg,
      @NonNull LinearLayout llDiet, @NonNull LinearLayout llProposal,
      @NonNull ConstraintLayout lowCon, @NonNull ConstraintLayout rateCon,
      @NonNull ConstraintLayout topCons, @NonNull ImageView topImgBg,
      @NonNull TextView tvBloodScope, @NonNull TextView tvBloodtips,
      @NonNull TextView tvDescription1, @NonNull TextView tvDescription2,
      @NonNull TextView tvDescription3, @NonNull TextView tvDietTitle, @NonNull TextView tvHigh,
      @NonNull TextView tvHighUnit, @NonNull TextView tvHighValue, @NonNull TextView tvLocation,
      @NonNull TextView tvLow, @NonNull TextView tvLowUnit, @NonNull TextView tvLowValue,
      @NonNull TextView tvProposal, @NonNull TextView tvRate, @NonNull TextView tvRateUnit,
      @NonNull TextView tvRateValue, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvUnit, @NonNull TextView tvValue, @NonNull View view, @NonNull View view1,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.bloodCon = bloodCon;
    this.bloodConScope = bloodConScope;
    this.bottomCon = bottomCon;
    this.dietRecyclerView = dietRecyclerView;
    this.highCon = highCon;
    this.imgDescription2 = imgDescription2;
    this.imgDescription2Bg = imgDescription2Bg;
    this.imgbg = imgbg;
    this.llDiet = llDiet;
    this.llProposal = llProposal;
    this.lowCon = lowCon;
    this.rateCon = rateCon;
    this.topCons = topCons;
    this.topImgBg = topImgBg;
    this.tvBloodScope = tvBloodScope;
    this.tvBloodtips = tvBloodtips;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvDietTitle = tvDietTitle;
    this.tvHigh = tvHigh;
    this.tvHighUnit = tvHighUnit;
    this.tvHighValue = tvHighValue;
    this.tvLocation = tvLocation;
    this.tvLow = tvLow;
    this.tvLowUnit = tvLowUnit;
    this.tvLowValue = tvLowValue;
    this.tvProposal = tvProposal;
    this.tvRate = tvRate;
    this.tvRateUnit = tvRateUnit;
    this.tvRateValue = tvRateValue;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.view = view;
    this.view1 = view1;
    this.viewTop = viewTop;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll container
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ width and height attributes are not turned into layout
   * params here, and the view is returned detached for the caller to place.
   */
  @NonNull
  public static ActivityMonitorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params apply to the root, but always passes false. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_monitor_result, parent, false);
    // Attaching is done by hand after inflation, so a caller asking for it must supply a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path to a binding goes through bind, so an inflated tree that lacks a required view
    // fails here rather than later on a null field.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, whether from inflate or built elsewhere. The root must be
   * a NestedScrollView and must contain every id checked below, otherwise this throws.
   */
  @NonNull
  public static ActivityMonitorResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labelled block lets each failed lookup skip straight to the throw without repeating the
    // message-building code 38 times; the successful path returns from inside it.
    missingId: {
      // id is reassigned before each lookup so that, when a break happens, it still holds the id
      // that was just not found.
      id = R.id.bloodCon;
      // findChildViewById returns null when no view below the root carries the id. The variable's
      // declared type fixes which view class is expected.
      ConstraintLayout bloodCon = ViewBindings.findChildViewById(rootView, id);
      if (bloodCon == null) {
        // Stopping at the first miss means the message reports one id even when several are
        // absent; adding that view may reveal the next missing one.
        break missingId;
      }

      id = R.id.bloodConScope;
      ConstraintLayout bloodConScope = ViewBindings.findChildViewById(rootView, id);
      if (bloodConScope == null) {
        break missingId;
      }

      id = R.id.bottomCon;
      ConstraintLayout bottomCon = ViewBindings.findChildViewById(rootView, id);
      if (bottomCon == null) {
        break missingId;
      }

      id = R.id.diet_recycler_view;
      RecyclerView dietRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dietRecyclerView == null) {
        break missingId;
      }

      id = R.id.highCon;
      ConstraintLayout highCon = ViewBindings.findChildViewById(rootView, id);
      if (highCon == null) {
        break missingId;
      }

      id = R.id.img_description2;
      ImageView imgDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDescription2 == null) {
        break missingId;
      }

      id = R.id.img_description2_bg;
      ImageView imgDescription2Bg = ViewBindings.findChildViewById(rootView, id);
      if (imgDescription2Bg == null) {
        break missingId;
      }

      id = R.id.imgbg;
      ConstraintLayout imgbg = ViewBindings.findChildViewById(rootView, id);
      if (imgbg == null) {
        break missingId;
      }

      id = R.id.ll_diet;
      LinearLayout llDiet = ViewBindings.findChildViewById(rootView, id);
      if (llDiet == null) {
        break missingId;
      }

      id = R.id.ll_proposal;
      LinearLayout llProposal = ViewBindings.findChildViewById(rootView, id);
      if (llProposal == null) {
        break missingId;
      }

      id = R.id.lowCon;
      ConstraintLayout lowCon = ViewBindings.findChildViewById(rootView, id);
      if (lowCon == null) {
        break missingId;
      }

      id = R.id.rateCon;
      ConstraintLayout rateCon = ViewBindings.findChildViewById(rootView, id);
      if (rateCon == null) {
        break missingId;
      }

      id = R.id.topCons;
      ConstraintLayout topCons = ViewBindings.findChildViewById(rootView, id);
      if (topCons == null) {
        break missingId;
      }

      id = R.id.top_img_bg;
      ImageView topImgBg = ViewBindings.findChildViewById(rootView, id);
      if (topImgBg == null) {
        break missingId;
      }

      id = R.id.tvBloodScope;
      TextView tvBloodScope = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodScope == null) {
        break missingId;
      }

      id = R.id.tvBloodtips;
      TextView tvBloodtips = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodtips == null) {
        break missingId;
      }

      id = R.id.tv_description1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_description3;
      TextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.tv_diet_title;
      TextView tvDietTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDietTitle == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks tvHigh, the first 20 lookups succeed and id is set to
      // R.id.tvHigh. Its lookup returns null, and the break leaves id at that value. The remaining
      // 17 views are never checked, and the message names tvHigh alone.
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvHighUnit;
      TextView tvHighUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHighUnit == null) {
        break missingId;
      }

      id = R.id.tvHighValue;
      TextView tvHighValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHighValue == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvLowUnit;
      TextView tvLowUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLowUnit == null) {
        break missingId;
      }

      id = R.id.tvLowValue;
      TextView tvLowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLowValue == null) {
        break missingId;
      }

      id = R.id.tv_proposal;
      TextView tvProposal = ViewBindings.findChildViewById(rootView, id);
      if (tvProposal == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRateUnit;
      TextView tvRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUnit == null) {
        break missingId;
      }

      id = R.id.tvRateValue;
      TextView tvRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRateValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // A plain View lookup accepts any view class with this id, so no class expectation applies
      // here as it does for the typed lookups.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a NestedScrollView; any other root type
      // throws ClassCastException even when all 38 children were found.
      return new ActivityMonitorResultBinding((NestedScrollView) rootView, bloodCon,
          bloodConScope, bottomCon, dietRecyclerView, highCon, imgDescription2, imgDescription2Bg,
          imgbg, llDiet, llProposal, lowCon, rateCon, topCons, topImgBg, tvBloodScope, tvBloodtips,
          tvDescription1, tvDescription2, tvDescription3, tvDietTitle, tvHigh, tvHighUnit,
          tvHighValue, tvLocation, tvLow, tvLowUnit, tvLowValue, tvProposal, tvRate, tvRateUnit,
          tvRateValue, tvStatus, tvTime, tvUnit, tvValue, view, view1, viewTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind. The local missingId
    // does not clash with the label of the same name, because Java keeps labels and variables in
    // separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
