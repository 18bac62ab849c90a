/*
 * Binds the views of the activity_playfetal_voice layout to typed fields so callers reach each one
 * without repeated lookups. A caller gets an instance from either inflate method, which builds the
 * view tree from the layout and passes its root to bind, or calls bind directly on a tree it
 * already holds. bind looks up every required id under that root in a fixed order. It either hands
 * all found views to the private constructor or throws, naming the first id it could not find. The
 * object only keeps references set once at construction, so its fields point at the views that
 * existed when bind ran.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.chart2.ADFetalHeartPlayChart;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.fetalheart.view.FHRSeekBar;

/**
 * Implements ViewBinding, whose single method is getRoot; the rest is static factory code plus one
 * final field per bound view.
 */
public final class ActivityPlayfetalVoiceBinding implements ViewBinding {
  /**
   * Root of the layout tree; bind casts the view it is given to this type, so the layout's root
   * element must be a NestedScrollView. Kept private and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is the view found under the matching R.id in bind; bind throws before the
   * constructor runs when any lookup returns null, so none of these fields is null on a built
   * binding.
   */
  @NonNull
  public final ADFetalHeartPlayChart adFetalHeartPlayChart;

  @NonNull
  public final TextView automaticFetalMovement;

  @NonNull
  public final TextView buttonFetal;

  @NonNull
  public final TextView buttonFetal2;

  @NonNull
  public final ConstraintLayout conJudge;

  @NonNull
  public final ConstraintLayout conResult;

  @NonNull
  public final TextView fetalHeartRate;

  @NonNull
  public final TextView fetalHeartRate2;

  @NonNull
  public final TextView fetalMovements;

  /**
   * Declared as TextView, so whatever view the layout puts under R.id.ivFetalWeek must be a
   * TextView or a subclass of it, or bind fails when assigning the lookup result.
   */
  @NonNull
  public final TextView ivFetalWeek;

  @NonNull
  public final TextView ivTocoToZero;

  /**
   * Holding a binding keeps this and every other referenced view reachable, so a binding that
   * outlives its screen keeps the whole view tree from being garbage collected.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearDate;

  @NonNull
  public final LinearLayout llAutomaticFetal;

  @NonNull
  public final LinearLayout llFhr;

  @NonNull
  public final LinearLayout llFhrVoice2;

  @NonNull
  public final LinearLayout llListen;

  @NonNull
  public final LinearLayout monitorTime;

  @NonNull
  public final LinearLayout msg;

  /**
   * Typed as the app's FHRSeekBar class; the layout entry for R.id.sbProgress must be that class
   * or a subclass, otherwise the typed assignment in bind throws ClassCastException instead of
   * reporting a missing view.
   */
  @NonNull
  public final FHRSeekBar sbProgress;

  @NonNull
  public final FHRSeekBar sbProgress2;

  @NonNull
  public final TextView systolicPressure;

  @NonNull
  public final TextView systolicTvMark;

  @NonNull
  public final TextView tvAccelerate;

  @NonNull
  public final TextView tvAccelerateScore;

  @NonNull
  public final TextView tvAmplitudeVariation;

  @NonNull
  public final TextView tvAmplitudeVariationScore;

  @NonNull
  public final TextView tvAutomaticMark;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFetalHeart;

  @NonNull
  public final TextView tvFetalHeartMark;

  @NonNull
  public final TextView tvFetalHeartScore;

  @NonNull
  public final TextView tvFetalWeek;

  @NonNull
  public final TextView tvFhrTitle;

  @NonNull
  public final TextView tvFhrVoiceTitle1;

  @NonNull
  public final TextView tvFhrVoiceTitle2;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvModified;

  @NonNull
  public final TextView tvModifiedScore;

  @NonNull
  public final TextView tvPeriodicVariation;

  @NonNull
  public final TextView tvPeriodicVariationScore;

  @NonNull
  public final TextView tvRangeTime;

  @NonNull
  public final TextView tvRangeTime2;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvRemarksScore;

  @NonNull
  public final TextView tvResultScore;

  @NonNull
  public final TextView tvSlowDown;

  @NonNull
  public final TextView tvSlowDownScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTotalTime2;

  @NonNull
  public final TextView upload;

  /**
   * Plain View fields: bind accepts any widget class under these ids, so the layout can change
   * their element type without edits here.
   */
  @NonNull
  public final View viewAccelerate;

  @NonNull
  public final View viewAmplitudeVariation;

  @NonNull
  public final View viewFetalHeart;

  @NonNull
  public final View viewModified;

  @NonNull
  public final View viewSlowDown;

  @NonNull
  public final View viewtvPeriodicVariation;

  /**
   * Private, so bind is the only way to build an instance. Most parameters share the TextView
   * type, so swapping two arguments at the call site still compiles but wires a field to the wrong
   * view; the call in bind must match this parameter order exactly.
   */
  private ActivityPlayfetalVoiceBinding(@NonNull NestedScrollView rootView,
      @NonNull ADFetalHeartPlayChart adFetalHeartPlayChart,
      @NonNull TextView automaticFetalMovement, @NonNull TextView buttonFetal,
      @NonNull TextView buttonFetal2, @NonNull ConstraintLayout conJudge,
      @NonNull ConstraintLayout conResult, @NonNull TextView fetalHeartRate,
      @NonNull TextView fetalHeartRate2, @NonNull TextView fetalMovements,
      @NonNull TextView ivFetalWeek, @NonNull TextView ivTocoToZero, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearDate, @NonNull LinearLayout llAutomaticFetal,
      @NonNull LinearLayout llFhr, @NonNull LinearLayout llFhrVoice2,
      @NonNull LinearLayout llListen, @NonNull LinearLayout monitorTime, @NonNull LinearLayout msg,
      @NonNull FHRSeekBar sbProgress, @NonNull FHRSeekBar sbProgress2,
      @NonNull TextView systolicPressure, @NonNull TextView systolicTvMark,
      @NonNull TextView tvAccelerate, @NonNull TextView tvAccelerateScore,
      @NonNull TextView tvAmplitudeVariation, @NonNull TextView tvAmplitudeVariationScore,
      @NonNull TextView tvAutomaticMark, @NonNull TextView tvDate, @NonNull TextView tvFetalHeart,
      @NonNull TextView tvFetalHeartMark, @NonNull TextView tvFetalHeartScore,
      @NonNull TextView tvFetalWeek, @NonNull TextView tvFhrTitle,
      @NonNull TextView tvFhrVoiceTitle1, @NonNull TextView tvFhrVoiceTitle2,
      @NonNull TextView tvMark, @NonNull TextView tvModified, @NonNull TextView tvModifiedScore,
      @NonNull TextView tvPeriodicVariation, @NonNull TextView tvPeriodicVariationScore,
      @NonNull TextView tvRangeTime, @NonNull TextView tvRangeTime2, @NonNull TextView tvRemarks,
      @NonNull TextView tvRemarksScore, @NonNull TextView tvResultScore,
      @NonNull TextView tvSlowDown, @NonNull TextView tvSlowDownScore, @NonNull TextView tvTime,
      @NonNull TextView tvTip, @NonNull TextView tvTotalTime, @NonNull TextView tvTotalTime2,
      @NonNull TextView upload, @NonNull View viewAccelerate, @NonNull View viewAmplitudeVariation,
      @NonNull View viewFetalHeart, @NonNull View viewModified, @NonNull View viewSlowDown,
      @NonNull View viewtvPeriodicVariation) {
    // Pure assignment with no checks; the non-null guarantee comes entirely from the null checks
    // bind performs before calling this constructor.
    this.rootView = rootView;
    this.adFetalHeartPlayChart = adFetalHeartPlayChart;
    this.automaticFetalMovement = automaticFetalMovement;
    this.buttonFetal = buttonFetal;
    this.buttonFetal2 = buttonFetal2;
    this.conJudge = conJudge;
    this.conResult = conResult;
    this.fetalHeartRate = fetalHeartRate;
    this.fetalHeartRate2 = fetalHeartRate2;
    this.fetalMovements = fetalMovements;
    this.ivFetalWeek = ivFetalWeek;
    this.ivTocoToZero = ivTocoToZero;
    this.linear = linear;
    this.linearDate = linearDate;
    this.llAutomaticFetal = llAutomaticFetal;
    this.llFhr = llFhr;
    this.llFhrVoice2 = llFhrVoice2;
    this.llListen = llListen;
    this.monitorTime = monitorTime;
    this.msg = msg;
    this.sbProgress = sbProgress;
    this.sbProgress2 = sbProgress2;
    this.systolicPressure = systolicPressure;
    this.systolicTvMark = systolicTvMark;
    this.tvAccelerate = tvAccelerate;
    this.tvAccelerateScore = tvAccelerateScore;
    this.tvAmplitudeVariation = tvAmplitudeVariation;
    this.tvAmplitudeVariationScore = tvAmplitudeVariationScore;
    this.tvAutomaticMark = tvAutomaticMark;
    this.tvDate = tvDate;
    this.tvFetalHeart = tvFetalHeart;
    this.tvFetalHeartMark = tvFetalHeartMark;
    this.tvFetalHeartScore = tvFetalHeartScore;
    this.tvFetalWeek = tvFetalWeek;
    this.tvFhrTitle = tvFhrTitle;
    this.tvFhrVoiceTitle1 = tvFhrVoiceTitle1;
    this.tvFhrVoiceTitle2 = tvFhrVoiceTitle2;
    this.tvMark = tvMark;
    this.tvModified = tvModified;
    this.tvModifiedScore = tvModifiedScore;
    this.tvPeriodicVariation = tvPeriodicVariation;
    this.tvPeriodicVariationScore = tvPeriodicVariationScore;
    this.tvRangeTime = tvRangeTime;
    this.tvRangeTime2 = tvRangeTime2;
    this.tvRemarks = tvRemarks;
    this.tvRemarksScore = tvRemarksScore;
    this.tvResultScore = tvResultScore;
    this.tvSlowDown = tvSlowDown;
    this.tvSlowDownScore = tvSlowDownScore;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTotalTime = tvTotalTime;
    this.tvTotalTime2 = tvTotalTime2;
    this.upload = upload;
    this.viewAccelerate = viewAccelerate;
    this.viewAmplitudeVariation = viewAmplitudeVariation;
    this.viewFetalHeart = viewFetalHeart;
    this.viewModified = viewModified;
    this.viewSlowDown = viewSlowDown;
    this.viewtvPeriodicVariation = viewtvPeriodicVariation;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to NestedScrollView, so callers can use scroll
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built with no parent and attached nowhere,
   * so the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityPlayfetalVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, LayoutInflater uses it to create layout params for the root even
   * though attachment is decided separately. attachToParent true needs a non-null parent, because
   * addView is then called on it.
   */
  @NonNull
  public static ActivityPlayfetalVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; with true, the returned view would be parent, and bind would search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_playfetal_voice, parent, false);
    if (attachToParent) {
      // addView(View) appends root after parent's existing children, using the layout params
      // generated from parent during inflation.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing, root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, or from one with the same ids and compatible view
   * classes; rootView itself must be a NestedScrollView, and all the ids below are looked up among
   * its descendants.
   */
  @NonNull
  public static ActivityPlayfetalVoiceBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id still in "id".
    int id;
    // Labeled block used as a forward jump: every failed lookup breaks out to the error path
    // below, and the block's only normal exit is the return at its end, so the code after the
    // block runs only when a view is missing.
    missingId: {
      // Each step stores the id before looking it up; the order matters because id must already
      // hold the id being checked at the moment of a break.
      id = R.id.adFetalHeartPlayChart;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; the result is cast to the declared local type on assignment, so a view of another
      // class fails with ClassCastException rather than reaching the missing-id path.
      ADFetalHeartPlayChart adFetalHeartPlayChart = ViewBindings.findChildViewById(rootView, id);
      // null means no view under rootView carries this id, for example when a qualified variant of
      // the layout leaves it out; checks run in order, so with several ids missing only the first
      // one in this sequence is reported.
      if (adFetalHeartPlayChart == null) {
        break missingId;
      }

      id = R.id.automatic_fetal_movement;
      TextView automaticFetalMovement = ViewBindings.findChildViewById(rootView, id);
      if (automaticFetalMovement == null) {
        break missingId;
      }

      id = R.id.buttonFetal;
      TextView buttonFetal = ViewBindings.findChildViewById(rootView, id);
      if (buttonFetal == null) {
        break missingId;
      }

      id = R.id.buttonFetal2;
      TextView buttonFetal2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonFetal2 == null) {
        break missingId;
      }

      id = R.id.conJudge;
      ConstraintLayout conJudge = ViewBindings.findChildViewById(rootView, id);
      if (conJudge == null) {
        break missingId;
      }

      id = R.id.conResult;
      ConstraintLayout conResult = ViewBindings.findChildViewById(rootView, id);
      if (conResult == null) {
        break missingId;
      }

      id = R.id.fetal_heart_rate;
      TextView fetalHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (fetalHeartRate == null) {
        break missingId;
      }

      id = R.id.fetal_heart_rate2;
      TextView fetalHeartRate2 = ViewBindings.findChildViewById(rootView, id);
      if (fetalHeartRate2 == null) {
        break missingId;
      }

      id = R.id.fetal_movements;
      TextView fetalMovements = ViewBindings.findChildViewById(rootView, id);
      if (fetalMovements == null) {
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

      // Worked case: if the layout lacks R.id.linear, the eleven lookups before it succeed, id is
      // set to R.id.linear, the lookup returns null, the break leaves the block, and the exception
      // message ends in id/linear.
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

      id = R.id.ll_fhr;
      LinearLayout llFhr = ViewBindings.findChildViewById(rootView, id);
      if (llFhr == null) {
        break missingId;
      }

      id = R.id.ll_fhr_voice2;
      LinearLayout llFhrVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (llFhrVoice2 == null) {
        break missingId;
      }

      id = R.id.llListen;
      LinearLayout llListen = ViewBindings.findChildViewById(rootView, id);
      if (llListen == null) {
        break missingId;
      }

      id = R.id.monitor_time;
      LinearLayout monitorTime = ViewBindings.findChildViewById(rootView, id);
      if (monitorTime == null) {
        break missingId;
      }

      id = R.id.msg;
      LinearLayout msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // Custom view class: beyond presence, the layout entry must be an FHRSeekBar for the
      // assignment to succeed.
      id = R.id.sbProgress;
      FHRSeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sbProgress2;
      FHRSeekBar sbProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress2 == null) {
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

      id = R.id.tvAccelerate;
      TextView tvAccelerate = ViewBindings.findChildViewById(rootView, id);
      if (tvAccelerate == null) {
        break missingId;
      }

      id = R.id.tvAccelerateScore;
      TextView tvAccelerateScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAccelerateScore == null) {
        break missingId;
      }

      id = R.id.tvAmplitudeVariation;
      TextView tvAmplitudeVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvAmplitudeVariation == null) {
        break missingId;
      }

      id = R.id.tvAmplitudeVariationScore;
      TextView tvAmplitudeVariationScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAmplitudeVariationScore == null) {
        break missingId;
      }

      id = R.id.tvAutomaticMark;
      TextView tvAutomaticMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticMark == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFetalHeart;
      TextView tvFetalHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvFetalHeart == null) {
        break missingId;
      }

      id = R.id.tvFetalHeartMark;
      TextView tvFetalHeartMark = ViewBindings.findChildViewById(rootView, id);
      if (tvFetalHeartMark == null) {
        break missingId;
      }

      id = R.id.tvFetalHeartScore;
      TextView tvFetalHeartScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFetalHeartScore == null) {
        break missingId;
      }

      id = R.id.tvFetalWeek;
      TextView tvFetalWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvFetalWeek == null) {
        break missingId;
      }

      id = R.id.tv_fhr_title;
      TextView tvFhrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFhrTitle == null) {
        break missingId;
      }

      id = R.id.tv_fhr_voice_title1;
      TextView tvFhrVoiceTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFhrVoiceTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_fhr_voice_title2;
      TextView tvFhrVoiceTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFhrVoiceTitle2 == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvModified;
      TextView tvModified = ViewBindings.findChildViewById(rootView, id);
      if (tvModified == null) {
        break missingId;
      }

      id = R.id.tvModifiedScore;
      TextView tvModifiedScore = ViewBindings.findChildViewById(rootView, id);
      if (tvModifiedScore == null) {
        break missingId;
      }

      id = R.id.tvPeriodicVariation;
      TextView tvPeriodicVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodicVariation == null) {
        break missingId;
      }

      id = R.id.tvPeriodicVariationScore;
      TextView tvPeriodicVariationScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodicVariationScore == null) {
        break missingId;
      }

      id = R.id.tvRangeTime;
      TextView tvRangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTime == null) {
        break missingId;
      }

      id = R.id.tvRangeTime2;
      TextView tvRangeTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTime2 == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvRemarksScore;
      TextView tvRemarksScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksScore == null) {
        break missingId;
      }

      id = R.id.tvResultScore;
      TextView tvResultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvResultScore == null) {
        break missingId;
      }

      id = R.id.tvSlowDown;
      TextView tvSlowDown = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowDown == null) {
        break missingId;
      }

      id = R.id.tvSlowDownScore;
      TextView tvSlowDownScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowDownScore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime2;
      TextView tvTotalTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime2 == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // From here on the locals are typed as View, so these lookups check only that the id exists,
      // not the widget class.
      id = R.id.viewAccelerate;
      View viewAccelerate = ViewBindings.findChildViewById(rootView, id);
      if (viewAccelerate == null) {
        break missingId;
      }

      id = R.id.viewAmplitudeVariation;
      View viewAmplitudeVariation = ViewBindings.findChildViewById(rootView, id);
      if (viewAmplitudeVariation == null) {
        break missingId;
      }

      id = R.id.viewFetalHeart;
      View viewFetalHeart = ViewBindings.findChildViewById(rootView, id);
      if (viewFetalHeart == null) {
        break missingId;
      }

      id = R.id.viewModified;
      View viewModified = ViewBindings.findChildViewById(rootView, id);
      if (viewModified == null) {
        break missingId;
      }

      id = R.id.viewSlowDown;
      View viewSlowDown = ViewBindings.findChildViewById(rootView, id);
      if (viewSlowDown == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 59 views were found.
      id = R.id.viewtvPeriodicVariation;
      View viewtvPeriodicVariation = ViewBindings.findChildViewById(rootView, id);
      if (viewtvPeriodicVariation == null) {
        break missingId;
      }

      // rootView is cast only after every lookup passes, so a wrong root type combined with a
      // missing view reports the missing id first. Arguments must stay in the constructor's
      // parameter order.
      return new ActivityPlayfetalVoiceBinding((NestedScrollView) rootView, adFetalHeartPlayChart,
          automaticFetalMovement, buttonFetal, buttonFetal2, conJudge, conResult, fetalHeartRate,
          fetalHeartRate2, fetalMovements, ivFetalWeek, ivTocoToZero, linear, linearDate,
          llAutomaticFetal, llFhr, llFhrVoice2, llListen, monitorTime, msg, sbProgress, sbProgress2,
          systolicPressure, systolicTvMark, tvAccelerate, tvAccelerateScore, tvAmplitudeVariation,
          tvAmplitudeVariationScore, tvAutomaticMark, tvDate, tvFetalHeart, tvFetalHeartMark,
          tvFetalHeartScore, tvFetalWeek, tvFhrTitle, tvFhrVoiceTitle1, tvFhrVoiceTitle2, tvMark,
          tvModified, tvModifiedScore, tvPeriodicVariation, tvPeriodicVariationScore, tvRangeTime,
          tvRangeTime2, tvRemarks, tvRemarksScore, tvResultScore, tvSlowDown, tvSlowDownScore,
          tvTime, tvTip, tvTotalTime, tvTotalTime2, upload, viewAccelerate, viewAmplitudeVariation,
          viewFetalHeart, viewModified, viewSlowDown, viewtvPeriodicVariation);
    }
    // Reached only through a break, with id holding the first id not found; getResourceName turns
    // the integer into the package:type/entry form, such as <package>:id/linear, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches this; no binding
    // object is returned or left partly built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
