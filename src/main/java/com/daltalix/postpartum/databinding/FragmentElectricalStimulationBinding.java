/*
 * Binds the fragment_electrical_stimulation layout under a ConstraintLayout root. It holds two
 * frame layouts, two nested bindings for included views, two images, a LinearProgressIndicator, a
 * ProgressBarCommonView and two text views. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, then hand the root to bind. bind looks up
 * each child in a fixed order and constructs the binding only when every one is found; the first
 * missing id becomes a NullPointerException that names it.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.daltalix.common.widget.ProgressBarCommonView;
import com.daltalix.postpartum.R;

public final class FragmentElectricalStimulationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: bind assigns the cast root to both, so there is no separate
   * container view with an id of its own.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flA;

  @NonNull
  public final FrameLayout flintensityB;

  /**
   * intensityA and intensityB share one binding class, PresetStimIntenstityABBinding. Each is
   * built from the view found under its own id, R.id.intensityA or R.id.intensityB.
   */
  @NonNull
  public final PresetStimIntenstityABBinding intensityA;

  @NonNull
  public final PresetStimIntenstityABBinding intensityB;

  @NonNull
  public final ImageView ivAnimLeft;

  @NonNull
  public final ImageView ivAnimRight;

  @NonNull
  public final LinearProgressIndicator pbProgress;

  @NonNull
  public final ProgressBarCommonView progressBar;

  @NonNull
  public final MaterialTextView tvElapsedTime;

  @NonNull
  public final MaterialTextView tvRemainingTime;

  private FragmentElectricalStimulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flA,
      @NonNull FrameLayout flintensityB, @NonNull PresetStimIntenstityABBinding intensityA,
      @NonNull PresetStimIntenstityABBinding intensityB, @NonNull ImageView ivAnimLeft,
      @NonNull ImageView ivAnimRight, @NonNull LinearProgressIndicator pbProgress,
      @NonNull ProgressBarCommonView progressBar, @NonNull MaterialTextView tvElapsedTime,
      @NonNull MaterialTextView tvRemainingTime) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flA = flA;
    this.flintensityB = flintensityB;
    this.intensityA = intensityA;
    this.intensityB = intensityB;
    this.ivAnimLeft = ivAnimLeft;
    this.ivAnimRight = ivAnimRight;
    this.pbProgress = pbProgress;
    this.progressBar = progressBar;
    this.tvElapsedTime = tvElapsedTime;
    this.tvRemainingTime = tvRemainingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElectricalStimulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectricalStimulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // requires. parent still supplies layout parameters, and addView attaches the view by hand
    // when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_electrical_stimulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectricalStimulationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before any missing-id check runs.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.flA;
      FrameLayout flA = ViewBindings.findChildViewById(rootView, id);
      if (flA == null) {
        break missingId;
      }

      id = R.id.flintensityB;
      FrameLayout flintensityB = ViewBindings.findChildViewById(rootView, id);
      if (flintensityB == null) {
        break missingId;
      }

      id = R.id.intensityA;
      // Found as a plain View because the field stores a binding, not the view. The nested bind
      // runs on it at once, before the later ids are checked.
      View intensityA = ViewBindings.findChildViewById(rootView, id);
      if (intensityA == null) {
        break missingId;
      }
      PresetStimIntenstityABBinding binding_intensityA = PresetStimIntenstityABBinding.bind(intensityA);

      id = R.id.intensityB;
      View intensityB = ViewBindings.findChildViewById(rootView, id);
      if (intensityB == null) {
        break missingId;
      }
      PresetStimIntenstityABBinding binding_intensityB = PresetStimIntenstityABBinding.bind(intensityB);

      id = R.id.iv_anim_left;
      ImageView ivAnimLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimLeft == null) {
        break missingId;
      }

      id = R.id.iv_anim_right;
      ImageView ivAnimRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimRight == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      LinearProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBarCommonView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_elapsed_time;
      MaterialTextView tvElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTime == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      MaterialTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      return new FragmentElectricalStimulationBinding((ConstraintLayout) rootView, clContainer, flA,
          flintensityB, binding_intensityA, binding_intensityB, ivAnimLeft, ivAnimRight, pbProgress,
          progressBar, tvElapsedTime, tvRemainingTime);
    }
    // id holds whichever lookup broke out. For example, if iv_anim_right is missing, flA through
    // iv_anim_left were found and the message names iv_anim_right. pb_progress, progress_bar and
    // both text views are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
