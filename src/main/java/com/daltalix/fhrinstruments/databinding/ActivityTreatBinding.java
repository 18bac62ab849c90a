/*
 * Binds the views of activity_treat to typed final fields, including a nested binding for an
 * included stimulation-args section. Both inflate variants end in bind, which looks up twelve ids
 * in a fixed order under the root. It calls the private constructor only when all twelve are
 * found, so every public field of a returned binding is non-null. For ll_stimulation_args it does
 * not store the raw View; it wraps it with StimulationArgsBinding.bind, so callers reach that
 * section's own views through llStimulationArgs. The first absent id ends binding with a
 * NullPointerException that names it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.productive.widget.DrawView1;

public final class ActivityTreatBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout because bind casts the root to that type; getRoot returns it with that
   * narrowed type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintBottom;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llStartPauseAndContinue;

  /**
   * Holds a binding, not a view: it is built from the view found under R.id.ll_stimulation_args,
   * and its own fields give that section's children.
   */
  @NonNull
  public final StimulationArgsBinding llStimulationArgs;

  @NonNull
  public final ProgressBar seekBarTime;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvRunTime;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTimeTotal;

  @NonNull
  public final DrawView1 viewBatter;

  private ActivityTreatBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintBottom, @NonNull ImageView ivBluetooth,
      @NonNull ImageView ivStart, @NonNull LinearLayout ll,
      @NonNull LinearLayout llStartPauseAndContinue,
      @NonNull StimulationArgsBinding llStimulationArgs, @NonNull ProgressBar seekBarTime,
      @NonNull TextView tvBattery, @NonNull TextView tvRunTime, @NonNull TextView tvStart,
      @NonNull TextView tvTimeTotal, @NonNull DrawView1 viewBatter) {
    this.rootView = rootView;
    this.constraintBottom = constraintBottom;
    this.ivBluetooth = ivBluetooth;
    this.ivStart = ivStart;
    this.ll = ll;
    this.llStartPauseAndContinue = llStartPauseAndContinue;
    this.llStimulationArgs = llStimulationArgs;
    this.seekBarTime = seekBarTime;
    this.tvBattery = tvBattery;
    this.tvRunTime = tvRunTime;
    this.tvStart = tvStart;
    this.tvTimeTotal = tvTimeTotal;
    this.viewBatter = viewBatter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand, because inflating with true would
    // return the parent and bind must receive the inflated root. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_treat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order. Example: if iv_bluetooth and tv_battery are both absent, the
      // break happens at iv_bluetooth, so only that id is named in the message.
      id = R.id.constraint_bottom;
      ConstraintLayout constraintBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintBottom == null) {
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

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llStartPauseAndContinue;
      LinearLayout llStartPauseAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (llStartPauseAndContinue == null) {
        break missingId;
      }

      id = R.id.ll_stimulation_args;
      View llStimulationArgs = ViewBindings.findChildViewById(rootView, id);
      if (llStimulationArgs == null) {
        break missingId;
      }
      // Passes the included view, not rootView, to StimulationArgsBinding.bind, so the nested
      // binding is built on that section's own subtree. This happens right after the null check,
      // before the remaining lookups.
      StimulationArgsBinding binding_llStimulationArgs = StimulationArgsBinding.bind(llStimulationArgs);

      id = R.id.seek_bar_time;
      ProgressBar seekBarTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_run_time;
      TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTime == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time_total;
      TextView tvTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTotal == null) {
        break missingId;
      }

      id = R.id.view_batter;
      // The lookup is typed as the app's DrawView1, so the layout must declare that class at this
      // id; another view class there fails the assignment with a ClassCastException.
      DrawView1 viewBatter = ViewBindings.findChildViewById(rootView, id);
      if (viewBatter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityTreatBinding((RelativeLayout) rootView, constraintBottom, ivBluetooth,
          ivStart, ll, llStartPauseAndContinue, binding_llStimulationArgs, seekBarTime, tvBattery,
          tvRunTime, tvStart, tvTimeTotal, viewBatter);
    }
    // getResourceName gives the "package:type/entry" name of the id the break left behind, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
