/*
 * Connects the activity_treatment_fragment layout, a LinearLayout root, to typed references for
 * its twenty-nine child views, from buttons and text fields to a PreViewChart, a DrawView2 and a
 * FrameLayout container. Callers obtain an instance only through inflate or bind; inflate builds
 * the view tree and hands it to bind, which looks up every child by id in a fixed order and passes
 * them all to the private constructor. Once built, every field is final and non-null, so callers
 * can use the views without further checks; a layout missing any of them makes bind throw instead.
 */
package com.daltalix.postpartum.databinding;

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

import com.daltalix.postpartum.R;
import com.daltalix.postpartum.widget.DrawView2;
import com.daltalix.postpartum.widget.PreViewChart;

public final class ActivityTreatmentFragmentBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; it is the same object passed to bind, cast once, and
   * is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields are set once by the constructor and never reassigned, so each reference
   * stays tied to the view tree bound at creation.
   */
  @NonNull
  public final LinearLayout btnEndWork;

  @NonNull
  public final LinearLayout btnEndWorkEle;

  @NonNull
  public final LinearLayout btnLast;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final LinearLayout btnPause;

  @NonNull
  public final LinearLayout btnPauseEle;

  @NonNull
  public final LinearLayout btnStart;

  @NonNull
  public final LinearLayout btnStartInflate;

  @NonNull
  public final LinearLayout btnVoice;

  /**
   * Typed as PreViewChart, so the view under chartPreview must be that class or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PreViewChart chartPreview;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llPreStim;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llWorkEle;

  @NonNull
  public final LinearLayout llback;

  @NonNull
  public final LinearLayout lltop;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvPlayType;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final DrawView2 viewBatter;

  /**
   * Private, so instances come only from bind after all twenty-nine lookups have succeeded;
   * arguments follow the same order as the fields.
   */
  private ActivityTreatmentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnEndWork, @NonNull LinearLayout btnEndWorkEle,
      @NonNull LinearLayout btnLast, @NonNull LinearLayout btnNext,
      @NonNull LinearLayout btnPause, @NonNull LinearLayout btnPauseEle,
      @NonNull LinearLayout btnStart, @NonNull LinearLayout btnStartInflate,
      @NonNull LinearLayout btnVoice, @NonNull PreViewChart chartPreview,
      @NonNull FrameLayout flFragment, @NonNull ImageView ivBluetooth, @NonNull ImageView ivStart,
      @NonNull ImageView ivVoice, @NonNull ImageView leftImg, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llNormal, @NonNull LinearLayout llPreStim,
      @NonNull LinearLayout llPreview, @NonNull LinearLayout llWorkEle, @NonNull LinearLayout llback,
      @NonNull LinearLayout lltop, @NonNull TextView tvBattery, @NonNull TextView tvPlayType,
      @NonNull TextView tvStart, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvVoice, @NonNull DrawView2 viewBatter) {
    this.rootView = rootView;
    this.btnEndWork = btnEndWork;
    this.btnEndWorkEle = btnEndWorkEle;
    this.btnLast = btnLast;
    this.btnNext = btnNext;
    this.btnPause = btnPause;
    this.btnPauseEle = btnPauseEle;
    this.btnStart = btnStart;
    this.btnStartInflate = btnStartInflate;
    this.btnVoice = btnVoice;
    this.chartPreview = chartPreview;
    this.flFragment = flFragment;
    this.ivBluetooth = ivBluetooth;
    this.ivStart = ivStart;
    this.ivVoice = ivVoice;
    this.leftImg = leftImg;
    this.llBottom = llBottom;
    this.llNormal = llNormal;
    this.llPreStim = llPreStim;
    this.llPreview = llPreview;
    this.llWorkEle = llWorkEle;
    this.llback = llback;
    this.lltop = lltop;
    this.tvBattery = tvBattery;
    this.tvPlayType = tvPlayType;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVoice = tvVoice;
    this.viewBatter = viewBatter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the inflated root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityTreatmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreatmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the new root can be handed to bind; when a parent
    // is given it still supplies layout parameters, and attaching is done by the next step
    // instead.
    View root = inflater.inflate(R.layout.activity_treatment_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreatmentFragmentBinding bind(@NonNull View rootView) {
    // Set to each resource id just before its lookup, so when a lookup fails it still holds the id
    // of the view that was not found.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the exception
    // below; only passing every check returns a binding.
    missingId: {
      id = R.id.btnEndWork;
      // ViewBindings.findChildViewById searches the views under the root and returns null when no
      // view carries the id; the lookups stop at the first null, so later ids are never checked.
      LinearLayout btnEndWork = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWork == null) {
        break missingId;
      }

      id = R.id.btnEndWorkEle;
      LinearLayout btnEndWorkEle = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWorkEle == null) {
        break missingId;
      }

      id = R.id.btnLast;
      LinearLayout btnLast = ViewBindings.findChildViewById(rootView, id);
      if (btnLast == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPause;
      LinearLayout btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPauseEle;
      LinearLayout btnPauseEle = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseEle == null) {
        break missingId;
      }

      id = R.id.btnStart;
      LinearLayout btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStartInflate;
      LinearLayout btnStartInflate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartInflate == null) {
        break missingId;
      }

      id = R.id.btnVoice;
      LinearLayout btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.chartPreview;
      PreViewChart chartPreview = ViewBindings.findChildViewById(rootView, id);
      if (chartPreview == null) {
        break missingId;
      }

      // The layout id is fl_fragment while the field is flFragment; the id, not the field name, is
      // what must match the layout.
      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llNormal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.llPreStim;
      LinearLayout llPreStim = ViewBindings.findChildViewById(rootView, id);
      if (llPreStim == null) {
        break missingId;
      }

      id = R.id.llPreview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.llWorkEle;
      LinearLayout llWorkEle = ViewBindings.findChildViewById(rootView, id);
      if (llWorkEle == null) {
        break missingId;
      }

      id = R.id.llback;
      LinearLayout llback = ViewBindings.findChildViewById(rootView, id);
      if (llback == null) {
        break missingId;
      }

      id = R.id.lltop;
      LinearLayout lltop = ViewBindings.findChildViewById(rootView, id);
      if (lltop == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_play_type;
      TextView tvPlayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayType == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.view_batter;
      DrawView2 viewBatter = ViewBindings.findChildViewById(rootView, id);
      if (viewBatter == null) {
        break missingId;
      }

      // Reached only when all twenty-nine views were found; the root itself is cast to
      // LinearLayout, which throws ClassCastException if the layout's root is another type.
      return new ActivityTreatmentFragmentBinding((LinearLayout) rootView, btnEndWork, btnEndWorkEle,
          btnLast, btnNext, btnPause, btnPauseEle, btnStart, btnStartInflate, btnVoice,
          chartPreview, flFragment, ivBluetooth, ivStart, ivVoice, leftImg, llBottom, llNormal,
          llPreStim, llPreview, llWorkEle, llback, lltop, tvBattery, tvPlayType, tvStart, tvTime,
          tvTitle, tvVoice, viewBatter);
    }
    // Turns the remembered id into its full resource name; for example, if btnEndWork is found but
    // btnEndWorkEle is not, id still equals R.id.btnEndWorkEle and the message ends with
    // id/btnEndWorkEle.
    String missingId = rootView.getResources().getResourceName(id);
    // The message travels in a NullPointerException, so a missing view fails at bind time rather
    // than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
