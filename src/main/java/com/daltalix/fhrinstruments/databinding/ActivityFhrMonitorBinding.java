/*
 * Binds the views of the activity_fhr_monitor layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up every required child id in a fixed order, wraps the two included sub-layouts in
 * their own binding classes, and builds the instance only when every lookup succeeds. The first id
 * that cannot be found stops the search and is reported by its resource name in a
 * NullPointerException. Once built, the instance keeps the same views, and getRoot returns the
 * ScrollView that contains them.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.chart.ADFetalHeartChart;
import com.daltalix.fhrinstruments.R;

/**
 * Each public field refers to one view found under the root at bind time; all are final, so a
 * binding keeps the views of the single root it was built from.
 */
public final class ActivityFhrMonitorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ADFetalHeartChart aDFetalHeartChart;

  @NonNull
  public final RelativeLayout autoFetalMovement;

  @NonNull
  public final TextView automaticFetalMovement;

  @NonNull
  public final ConstraintLayout constraintLayoutTitle;

  @NonNull
  public final TextView fetalHeartRate;

  @NonNull
  public final TextView fetalMovements;

  @NonNull
  public final LinearLayout fhrFindHeart;

  @NonNull
  public final FrameLayout fhrHeart;

  @NonNull
  public final LinearLayout fhrVolume;

  @NonNull
  public final ImageView fhrVolumeImg;

  @NonNull
  public final RelativeLayout findHeart;

  @NonNull
  public final TextView findHeartText;

  @NonNull
  public final TextView ivFetalWeek;

  @NonNull
  public final TextView ivTocoToZero;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout llAutomaticFetal;

  /**
   * Holds a nested binding rather than a view: bind wraps the view found at ll_device_header with
   * FhrManagementDeviceHeaderBinding.bind, so the header's children are reached through this
   * object.
   */
  @NonNull
  public final FhrManagementDeviceHeaderBinding llDeviceHeader;

  @NonNull
  public final LinearLayout monitorBtn;

  @NonNull
  public final RelativeLayout monitorBtnRelative;

  @NonNull
  public final ImageView monitorImg;

  @NonNull
  public final TextView monitorStatus;

  @NonNull
  public final TextView monitorText;

  @NonNull
  public final ProgressBar pbTip;

  @NonNull
  public final Space statusBar;

  @NonNull
  public final TextView suggestTime;

  @NonNull
  public final TextView systolicPressure;

  @NonNull
  public final TextView systolicTvMark;

  /**
   * Like llDeviceHeader, this is a nested binding built from the view with id topConlayout, and
   * its own fields reach into that included layout.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  @NonNull
  public final TextView tvAutomaticMark;

  @NonNull
  public final TextView tvFetalHeartMark;

  @NonNull
  public final TextView tvFetalWeek;

  @NonNull
  public final TextView tvReconnectText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopFhrText;

  private ActivityFhrMonitorBinding(@NonNull ScrollView rootView,
      @NonNull ADFetalHeartChart aDFetalHeartChart, @NonNull RelativeLayout autoFetalMovement,
      @NonNull TextView automaticFetalMovement,
      @NonNull ConstraintLayout constraintLayoutTitle, @NonNull TextView fetalHeartRate,
      @NonNull TextView fetalMovements, @NonNull LinearLayout fhrFindHeart,
      @NonNull FrameLayout fhrHeart, @NonNull LinearLayout fhrVolume,
      @NonNull ImageView fhrVolumeImg, @NonNull RelativeLayout findHeart,
      @NonNull TextView findHeartText, @NonNull TextView ivFetalWeek,
      @NonNull TextView ivTocoToZero, @NonNull LinearLayout linear,
      @NonNull LinearLayout llAutomaticFetal, @NonNull FhrManagementDeviceHeaderBinding llDeviceHeader,
      @NonNull LinearLayout monitorBtn, @NonNull RelativeLayout monitorBtnRelative,
      @NonNull ImageView monitorImg, @NonNull TextView monitorStatus, @NonNull TextView monitorText,
      @NonNull ProgressBar pbTip, @NonNull Space statusBar, @NonNull TextView suggestTime,
      @NonNull TextView systolicPressure, @NonNull TextView systolicTvMark,
      @NonNull ActivityTopviewBinding topConlayout, @NonNull TextView tvAutomaticMark,
      @NonNull TextView tvFetalHeartMark, @NonNull TextView tvFetalWeek,
      @NonNull TextView tvReconnectText, @NonNull TextView tvTime,
      @NonNull TextView tvTopFhrText) {
    this.rootView = rootView;
    this.aDFetalHeartChart = aDFetalHeartChart;
    this.autoFetalMovement = autoFetalMovement;
    this.automaticFetalMovement = automaticFetalMovement;
    this.constraintLayoutTitle = constraintLayoutTitle;
    this.fetalHeartRate = fetalHeartRate;
    this.fetalMovements = fetalMovements;
    this.fhrFindHeart = fhrFindHeart;
    this.fhrHeart = fhrHeart;
    this.fhrVolume = fhrVolume;
    this.fhrVolumeImg = fhrVolumeImg;
    this.findHeart = findHeart;
    this.findHeartText = findHeartText;
    this.ivFetalWeek = ivFetalWeek;
    this.ivTocoToZero = ivTocoToZero;
    this.linear = linear;
    this.llAutomaticFetal = llAutomaticFetal;
    this.llDeviceHeader = llDeviceHeader;
    this.monitorBtn = monitorBtn;
    this.monitorBtnRelative = monitorBtnRelative;
    this.monitorImg = monitorImg;
    this.monitorStatus = monitorStatus;
    this.monitorText = monitorText;
    this.pbTip = pbTip;
    this.statusBar = statusBar;
    this.suggestTime = suggestTime;
    this.systolicPressure = systolicPressure;
    this.systolicTvMark = systolicTvMark;
    this.topConlayout = topConlayout;
    this.tvAutomaticMark = tvAutomaticMark;
    this.tvFetalHeartMark = tvFetalHeartMark;
    this.tvFetalWeek = tvFetalWeek;
    this.tvReconnectText = tvReconnectText;
    this.tvTime = tvTime;
    this.tvTopFhrText = tvTopFhrText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFhrMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so LayoutInflater does not apply the layout_ attributes of the
    // layout's root element, and the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhrMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned view is the layout's own root
    // ScrollView rather than the parent; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_fhr_monitor, parent, false);
    // attachToParent true requires a non-null parent, because the view is added to it directly;
    // the view is attached before bind runs, so a missing id throws only after the view is already
    // in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if every listed id is found under rootView and rootView is itself a ScrollView,
   * because the final step casts it; a root of another class fails with a ClassCastException.
   */
  @NonNull
  public static ActivityFhrMonitorBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each lookup assigns its id before searching, so when a break leaves this block, id names
    // exactly the view that was missing. The return at the end of the block is the only way out
    // without an exception. For example, if fhr_volume is absent, the eight earlier lookups
    // succeed, id is left at R.id.fhr_volume, and the remaining lookups are skipped.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: only the
      // first missing one in this sequence appears in the message.
      id = R.id.aDFetalHeartChart;
      // findChildViewById searches below rootView and returns null when nothing with that id is
      // found; the result is typed by the assignment, so a view of the wrong class surfaces as a
      // ClassCastException rather than as a missing id.
      ADFetalHeartChart aDFetalHeartChart = ViewBindings.findChildViewById(rootView, id);
      if (aDFetalHeartChart == null) {
        break missingId;
      }

      id = R.id.auto_fetal_movement;
      RelativeLayout autoFetalMovement = ViewBindings.findChildViewById(rootView, id);
      if (autoFetalMovement == null) {
        break missingId;
      }

      id = R.id.automatic_fetal_movement;
      TextView automaticFetalMovement = ViewBindings.findChildViewById(rootView, id);
      if (automaticFetalMovement == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTitle;
      ConstraintLayout constraintLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTitle == null) {
        break missingId;
      }

      id = R.id.fetal_heart_rate;
      TextView fetalHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (fetalHeartRate == null) {
        break missingId;
      }

      id = R.id.fetal_movements;
      TextView fetalMovements = ViewBindings.findChildViewById(rootView, id);
      if (fetalMovements == null) {
        break missingId;
      }

      id = R.id.fhr_find_heart;
      LinearLayout fhrFindHeart = ViewBindings.findChildViewById(rootView, id);
      if (fhrFindHeart == null) {
        break missingId;
      }

      id = R.id.fhr_heart;
      FrameLayout fhrHeart = ViewBindings.findChildViewById(rootView, id);
      if (fhrHeart == null) {
        break missingId;
      }

      id = R.id.fhr_volume;
      LinearLayout fhrVolume = ViewBindings.findChildViewById(rootView, id);
      if (fhrVolume == null) {
        break missingId;
      }

      id = R.id.fhr_volume_img;
      ImageView fhrVolumeImg = ViewBindings.findChildViewById(rootView, id);
      if (fhrVolumeImg == null) {
        break missingId;
      }

      id = R.id.find_heart;
      RelativeLayout findHeart = ViewBindings.findChildViewById(rootView, id);
      if (findHeart == null) {
        break missingId;
      }

      id = R.id.find_heart_text;
      TextView findHeartText = ViewBindings.findChildViewById(rootView, id);
      if (findHeartText == null) {
        break missingId;
      }

      id = R.id.ivFetalWeek;
      TextView ivFetalWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivFetalWeek == null) {
        break missingId;
      }

      id = R.id.ivTocoToZero;
      TextView ivTocoToZero = ViewBindings.findChildViewById(rootView, id);
      if (ivTocoToZero == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.llAutomaticFetal;
      LinearLayout llAutomaticFetal = ViewBindings.findChildViewById(rootView, id);
      if (llAutomaticFetal == null) {
        break missingId;
      }

      id = R.id.ll_device_header;
      // The included header is first found as a plain View, because only its root id is checked
      // here; it then gets its own binding.
      View llDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeader == null) {
        break missingId;
      }
      // Any exception thrown inside FhrManagementDeviceHeaderBinding.bind propagates straight out
      // of this method, since the call lies outside the missing-id handling of this block.
      FhrManagementDeviceHeaderBinding binding_llDeviceHeader = FhrManagementDeviceHeaderBinding.bind(llDeviceHeader);

      id = R.id.monitor_btn;
      LinearLayout monitorBtn = ViewBindings.findChildViewById(rootView, id);
      if (monitorBtn == null) {
        break missingId;
      }

      id = R.id.monitor_btn_relative;
      RelativeLayout monitorBtnRelative = ViewBindings.findChildViewById(rootView, id);
      if (monitorBtnRelative == null) {
        break missingId;
      }

      id = R.id.monitor_img;
      ImageView monitorImg = ViewBindings.findChildViewById(rootView, id);
      if (monitorImg == null) {
        break missingId;
      }

      id = R.id.monitor_status;
      TextView monitorStatus = ViewBindings.findChildViewById(rootView, id);
      if (monitorStatus == null) {
        break missingId;
      }

      id = R.id.monitor_text;
      TextView monitorText = ViewBindings.findChildViewById(rootView, id);
      if (monitorText == null) {
        break missingId;
      }

      id = R.id.pbTip;
      ProgressBar pbTip = ViewBindings.findChildViewById(rootView, id);
      if (pbTip == null) {
        break missingId;
      }

      id = R.id.status_bar;
      Space statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.suggestTime;
      TextView suggestTime = ViewBindings.findChildViewById(rootView, id);
      if (suggestTime == null) {
        break missingId;
      }

      id = R.id.systolic_pressure;
      TextView systolicPressure = ViewBindings.findChildViewById(rootView, id);
      if (systolicPressure == null) {
        break missingId;
      }

      id = R.id.systolicTvMark;
      TextView systolicTvMark = ViewBindings.findChildViewById(rootView, id);
      if (systolicTvMark == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // As with the device header, the included top view is wrapped in ActivityTopviewBinding, and
      // anything that call throws leaves bind directly.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      id = R.id.tvAutomaticMark;
      TextView tvAutomaticMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticMark == null) {
        break missingId;
      }

      id = R.id.tvFetalHeartMark;
      TextView tvFetalHeartMark = ViewBindings.findChildViewById(rootView, id);
      if (tvFetalHeartMark == null) {
        break missingId;
      }

      id = R.id.tvFetalWeek;
      TextView tvFetalWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvFetalWeek == null) {
        break missingId;
      }

      id = R.id.tvReconnectText;
      TextView tvReconnectText = ViewBindings.findChildViewById(rootView, id);
      if (tvReconnectText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTopFhrText;
      TextView tvTopFhrText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFhrText == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null. The nested bindings are passed in
      // place of the included views, matching the llDeviceHeader and topConlayout field types.
      return new ActivityFhrMonitorBinding((ScrollView) rootView, aDFetalHeartChart,
          autoFetalMovement, automaticFetalMovement, constraintLayoutTitle, fetalHeartRate,
          fetalMovements, fhrFindHeart, fhrHeart, fhrVolume, fhrVolumeImg, findHeart,
          findHeartText, ivFetalWeek, ivTocoToZero, linear, llAutomaticFetal,
          binding_llDeviceHeader, monitorBtn, monitorBtnRelative, monitorImg, monitorStatus,
          monitorText, pbTip, statusBar, suggestTime, systolicPressure, systolicTvMark,
          binding_topConlayout, tvAutomaticMark, tvFetalHeartMark, tvFetalWeek, tvReconnectText,
          tvTime, tvTopFhrText);
    }
    // Converts the numeric id kept from the failed lookup into its full name in package:type/entry
    // form, so the message shows the id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull
    // contract of bind and of the inflate methods that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
