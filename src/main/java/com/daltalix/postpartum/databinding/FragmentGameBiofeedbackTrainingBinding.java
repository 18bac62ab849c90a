/*
 * Binds the fragment_game_biofeedback_training layout under a ConstraintLayout root. It holds
 * three text views named as buttons and a switch, a score TextView, an ImageView, a score
 * FrameLayout, a remaining-time MaterialTextView and a ViewGame. Both inflate overloads end in
 * bind. bind looks up all eight children in a fixed order and builds the binding only when every
 * one is found.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.daltalix.postpartum.R;
import com.daltalix.postpartum.treatment.game.ViewGame;

public final class FragmentGameBiofeedbackTrainingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnEndWork, btnPause and chkMusicSwitch are held as TextView. findChildViewById's return type
   * is inferred from the declared type, so a layout view of an unrelated class fails with a
   * ClassCastException at its lookup in bind.
   */
  @NonNull
  public final TextView btnEndWork;

  @NonNull
  public final TextView btnPause;

  @NonNull
  public final TextView chkMusicSwitch;

  @NonNull
  public final TextView gameScore;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout scoreFrame;

  @NonNull
  public final MaterialTextView tvRemainingTime;

  @NonNull
  public final ViewGame vGame;

  private FragmentGameBiofeedbackTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEndWork, @NonNull TextView btnPause, @NonNull TextView chkMusicSwitch,
      @NonNull TextView gameScore, @NonNull ImageView imageView, @NonNull FrameLayout scoreFrame,
      @NonNull MaterialTextView tvRemainingTime, @NonNull ViewGame vGame) {
    this.rootView = rootView;
    this.btnEndWork = btnEndWork;
    this.btnPause = btnPause;
    this.chkMusicSwitch = chkMusicSwitch;
    this.gameScore = gameScore;
    this.imageView = imageView;
    this.scoreFrame = scoreFrame;
    this.tvRemainingTime = tvRemainingTime;
    this.vGame = vGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBiofeedbackTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBiofeedbackTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root bind expects. When
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_game_biofeedback_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBiofeedbackTrainingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnEndWork;
      TextView btnEndWork = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWork == null) {
        break missingId;
      }

      id = R.id.btnPause;
      TextView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.chk_music_switch;
      TextView chkMusicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chkMusicSwitch == null) {
        break missingId;
      }

      id = R.id.game_score;
      TextView gameScore = ViewBindings.findChildViewById(rootView, id);
      if (gameScore == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.score_frame;
      FrameLayout scoreFrame = ViewBindings.findChildViewById(rootView, id);
      if (scoreFrame == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      MaterialTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      // This is the last lookup: reaching the return below means all eight ids resolved, so no
      // field of the binding is null.
      id = R.id.v_game;
      ViewGame vGame = ViewBindings.findChildViewById(rootView, id);
      if (vGame == null) {
        break missingId;
      }

      return new FragmentGameBiofeedbackTrainingBinding((ConstraintLayout) rootView, btnEndWork,
          btnPause, chkMusicSwitch, gameScore, imageView, scoreFrame, tvRemainingTime, vGame);
    }
    // id names the first failed lookup. For example, a layout lacking score_frame yields "Missing
    // required view with ID: " followed by score_frame's full resource name, and tv_remaining_time
    // and v_game are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
