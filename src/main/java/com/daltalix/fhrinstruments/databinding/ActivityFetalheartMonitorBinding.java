/*
 * Wraps the activity_fetalheart_monitor layout so callers reach each of its views through a typed
 * public field, not by repeated id lookups. Either inflate overload builds the view tree from the
 * layout, optionally adds it to a parent, and hands the root to bind. bind looks up every required
 * id in a fixed order, stops at the first one it cannot find and throws a NullPointerException
 * naming that id; otherwise it passes everything to the private constructor. Two of the fields are
 * bindings of included layouts rather than views, so their inner views are reached one level
 * deeper. getRoot returns the ScrollView that holds the whole tree.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.chart.ADFetalHeartChart;
import com.daltalix.fhrinstruments.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * An instance exists only after bind has found every required view, so none of the public fields
 * is ever null and none of them can change after construction.
 */
public final class ActivityFetalheartMonitorBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ScrollView; it stays private and is reached through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView TvFetalMove;

  /**
   * Declared as the custom chart class, so callers get chart methods directly without casting the
   * looked-up view themselves.
   */
  @NonNull
  public final ADFetalHeartChart aDFetalHeartChart;

  @NonNull
  public final AVLoadingIndicatorView adloadingview;

  @NonNull
  public final TextView automaticFetalMovement;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutTitle;

  /**
   * Holds the binding built from the included layout's root view, not a view; its own views are
   * reached as fetalDialog's fields.
   */
  @NonNull
  public final AcrivityFetalheartDialogBinding fetalDialog;

  @NonNull
  public final TextView fetalHeartRate;

  @NonNull
  public final TextView fetalMovements;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView ivFetalWeek;

  @NonNull
  public final TextView ivTocoToZero;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearDate;

  @NonNull
  public final LinearLayout llAutomaticFetal;

  /**
   * Like fetalDialog, this is a nested binding wrapping the view found under ll_device_header, so
   * header views are reached through it.
   */
  @NonNull
  public final EarlyFhrHeaderBinding llDeviceHeader;

  @NonNull
  public final LinearLayout llListen;

  @NonNull
  public final ProgressBar pbTip;

  @NonNull
  public final TextView systolicPressure;

  @NonNull
  public final TextView systolicTvMark;

  @NonNull
  public final TextView tvAutomaticMark;

  @NonNull
  public final TextView tvConnection;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFetalHeartMark;

  @NonNull
  public final TextView tvFetalWeek;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvReconnectText;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStarts;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopFhrText;

  /**
   * Private, so bind is the only way to create an instance; it stores each reference as given, and
   * bind must pass the arguments in exactly this positional order.
   */
  private ActivityFetalheartMonitorBinding(@NonNull ScrollView rootView, @NonNull TextView TvFetalMove,
      @NonNull ADFetalHeartChart aDFetalHeartChart, @NonNull AVLoadingIndicatorView adloadingview,
      @NonNull TextView automaticFetalMovement, @NonNull ConstraintLayout constraint,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayoutTitle,
      @NonNull AcrivityFetalheartDialogBinding fetalDialog, @NonNull TextView fetalHeartRate,
      @NonNull TextView fetalMovements, @NonNull ImageView imgBack, @NonNull TextView ivFetalWeek,
      @NonNull TextView ivTocoToZero, @NonNull LinearLayout linear, @NonNull LinearLayout linearDate,
      @NonNull LinearLayout llAutomaticFetal, @NonNull EarlyFhrHeaderBinding llDeviceHeader,
      @NonNull LinearLayout llListen, @NonNull ProgressBar pbTip, @NonNull TextView systolicPressure,
      @NonNull TextView systolicTvMark, @NonNull TextView tvAutomaticMark, @NonNull TextView tvConnection,
      @NonNull TextView tvDate, @NonNull TextView tvFetalHeartMark, @NonNull TextView tvFetalWeek,
      @NonNull TextView tvMark, @NonNull TextView tvReconnectText, @NonNull TextView tvStart,
      @NonNull TextView tvStarts, @NonNull TextView tvStop, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTopFhrText) {
    this.rootView = rootView;
    this.TvFetalMove = TvFetalMove;
    this.aDFetalHeartChart = aDFetalHeartChart;
    this.adloadingview = adloadingview;
    this.automaticFetalMovement = automaticFetalMovement;
    this.constraint = constraint;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutTitle = constraintLayoutTitle;
    this.fetalDialog = fetalDialog;
    this.fetalHeartRate = fetalHeartRate;
    this.fetalMovements = fetalMovements;
    this.imgBack = imgBack;
    this.ivFetalWeek = ivFetalWeek;
    this.ivTocoToZero = ivTocoToZero;
    this.linear = linear;
    this.linearDate = linearDate;
    this.llAutomaticFetal = llAutomaticFetal;
    this.llDeviceHeader = llDeviceHeader;
    this.llListen = llListen;
    this.pbTip = pbTip;
    this.systolicPressure = systolicPressure;
    this.systolicTvMark = systolicTvMark;
    this.tvAutomaticMark = tvAutomaticMark;
    this.tvConnection = tvConnection;
    this.tvDate = tvDate;
    this.tvFetalHeartMark = tvFetalHeartMark;
    this.tvFetalWeek = tvFetalWeek;
    this.tvMark = tvMark;
    this.tvReconnectText = tvReconnectText;
    this.tvStart = tvStart;
    this.tvStarts = tvStarts;
    this.tvStop = tvStop;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopFhrText = tvTopFhrText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetalheartMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetalheartMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it, while
    // attachment is always left false and done by hand below.
    View root = inflater.inflate(R.layout.activity_fetalheart_monitor, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the root is already in the parent when the view lookups
      // run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetalheartMonitorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break jumps past the return to the throw after the block, so falling out of this block
    // always means a lookup failed.
    missingId: {
      // The id is stored before each lookup so that, if this one fails, the throw after the block
      // reports this view and not the previous one.
      id = R.id.TvFetalMove;
      // A null result means no view with this id was found; a view that exists with this id but is
      // not a TextView fails instead with a ClassCastException at this assignment.
      TextView TvFetalMove = ViewBindings.findChildViewById(rootView, id);
      if (TvFetalMove == null) {
        break missingId;
      }

      id = R.id.aDFetalHeartChart;
      ADFetalHeartChart aDFetalHeartChart = ViewBindings.findChildViewById(rootView, id);
      if (aDFetalHeartChart == null) {
        break missingId;
      }

      id = R.id.adloadingview;
      AVLoadingIndicatorView adloadingview = ViewBindings.findChildViewById(rootView, id);
      if (adloadingview == null) {
        break missingId;
      }

      id = R.id.automatic_fetal_movement;
      TextView automaticFetalMovement = ViewBindings.findChildViewById(rootView, id);
      if (automaticFetalMovement == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTitle;
      ConstraintLayout constraintLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTitle == null) {
        break missingId;
      }

      id = R.id.fetalDialog;
      // Looked up as a plain View because it is the root of an included layout, which is wrapped
      // in its own binding on the next step.
      View fetalDialog = ViewBindings.findChildViewById(rootView, id);
      if (fetalDialog == null) {
        break missingId;
      }
      // Bound here, before the later lookups; if one of those fails, this nested binding is simply
      // dropped with the exception.
      AcrivityFetalheartDialogBinding binding_fetalDialog = AcrivityFetalheartDialogBinding.bind(fetalDialog);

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

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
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

      id = R.id.linearDate;
      LinearLayout linearDate = ViewBindings.findChildViewById(rootView, id);
      if (linearDate == null) {
        break missingId;
      }

      id = R.id.llAutomaticFetal;
      LinearLayout llAutomaticFetal = ViewBindings.findChildViewById(rootView, id);
      if (llAutomaticFetal == null) {
        break missingId;
      }

      id = R.id.ll_device_header;
      // Same pattern as fetalDialog: the included root is found as a plain View and then wrapped
      // in its own binding class.
      View llDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeader == null) {
        break missingId;
      }
      EarlyFhrHeaderBinding binding_llDeviceHeader = EarlyFhrHeaderBinding.bind(llDeviceHeader);

      id = R.id.llListen;
      LinearLayout llListen = ViewBindings.findChildViewById(rootView, id);
      if (llListen == null) {
        break missingId;
      }

      id = R.id.pbTip;
      ProgressBar pbTip = ViewBindings.findChildViewById(rootView, id);
      if (pbTip == null) {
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

      id = R.id.tvAutomaticMark;
      TextView tvAutomaticMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticMark == null) {
        break missingId;
      }

      id = R.id.tvConnection;
      TextView tvConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvConnection == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvReconnectText;
      TextView tvReconnectText = ViewBindings.findChildViewById(rootView, id);
      if (tvReconnectText == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStarts;
      TextView tvStarts = ViewBindings.findChildViewById(rootView, id);
      if (tvStarts == null) {
        break missingId;
      }

      id = R.id.tvStop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopFhrText;
      TextView tvTopFhrText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFhrText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to ScrollView here, and the two
      // nested bindings are passed in place of their raw views.
      return new ActivityFetalheartMonitorBinding((ScrollView) rootView, TvFetalMove,
          aDFetalHeartChart, adloadingview, automaticFetalMovement, constraint, constraintLayout,
          constraintLayoutTitle, binding_fetalDialog, fetalHeartRate, fetalMovements, imgBack, ivFetalWeek,
          ivTocoToZero, linear, linearDate, llAutomaticFetal, binding_llDeviceHeader, llListen, pbTip, systolicPressure,
          systolicTvMark, tvAutomaticMark, tvConnection, tvDate, tvFetalHeartMark, tvFetalWeek, tvMark, tvReconnectText,
          tvStart, tvStarts, tvStop, tvTime, tvTitle, tvTopFhrText);
    }
    // Example: if tvMark is absent, id still holds R.id.tvMark, getResourceName yields its full
    // name in the package:id/tvMark form, and the message reads "Missing required view with ID: "
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
