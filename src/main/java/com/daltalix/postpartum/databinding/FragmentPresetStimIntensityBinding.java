/*
 * Binds the fragment_preset_stim_intensity layout under a ConstraintLayout root. It holds a
 * LinearLayout, two ProgressBars, presetChannelA and presetChannelB as nested
 * PresetStimIntenstityABBinding instances, and six text views. Both inflate overloads inflate
 * without attaching, add the view to the parent only when asked, and pass the root to bind. bind
 * checks ids in declaration order and wraps each channel view with the nested binding as soon as
 * it is found. It calls the private constructor only once all eleven children exist.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.postpartum.R;

public final class FragmentPresetStimIntensityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardEsController;

  /**
   * pbSteps and progressBar are separate ProgressBar views, found under R.id.pb_steps and
   * R.id.progressBar respectively.
   */
  @NonNull
  public final ProgressBar pbSteps;

  /**
   * Both channel fields use one binding class, and each is bound to its own included view.
   */
  @NonNull
  public final PresetStimIntenstityABBinding presetChannelA;

  @NonNull
  public final PresetStimIntenstityABBinding presetChannelB;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private FragmentPresetStimIntensityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardEsController, @NonNull ProgressBar pbSteps,
      @NonNull PresetStimIntenstityABBinding presetChannelA,
      @NonNull PresetStimIntenstityABBinding presetChannelB, @NonNull ProgressBar progressBar,
      @NonNull TextView tv1, @NonNull TextView tvDuration, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardEsController = cardEsController;
    this.pbSteps = pbSteps;
    this.presetChannelA = presetChannelA;
    this.presetChannelB = presetChannelB;
    this.progressBar = progressBar;
    this.tv1 = tv1;
    this.tvDuration = tvDuration;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresetStimIntensityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresetStimIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the layout's own root. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_preset_stim_intensity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresetStimIntensityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardEsController;
      LinearLayout cardEsController = ViewBindings.findChildViewById(rootView, id);
      if (cardEsController == null) {
        break missingId;
      }

      id = R.id.pb_steps;
      ProgressBar pbSteps = ViewBindings.findChildViewById(rootView, id);
      if (pbSteps == null) {
        break missingId;
      }

      id = R.id.presetChannelA;
      // Looked up as a plain View because the field stores the nested binding built from it on the
      // next line, not the view itself.
      View presetChannelA = ViewBindings.findChildViewById(rootView, id);
      if (presetChannelA == null) {
        break missingId;
      }
      PresetStimIntenstityABBinding binding_presetChannelA = PresetStimIntenstityABBinding.bind(presetChannelA);

      id = R.id.presetChannelB;
      View presetChannelB = ViewBindings.findChildViewById(rootView, id);
      if (presetChannelB == null) {
        break missingId;
      }
      PresetStimIntenstityABBinding binding_presetChannelB = PresetStimIntenstityABBinding.bind(presetChannelB);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Each id constant must match its id in the layout exactly; otherwise the lookup returns
      // null and bind throws.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPresetStimIntensityBinding((ConstraintLayout) rootView, cardEsController,
          pbSteps, binding_presetChannelA, binding_presetChannelB, progressBar, tv1, tvDuration,
          tvEndTime, tvStartTime, tvTips, tvTitle);
    }
    // id holds the failing lookup. For example, if tvStartTime is absent, the eight earlier
    // children are found and both nested binds have already run. The exception then names
    // tvStartTime, and tv_tips and tv_title go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
