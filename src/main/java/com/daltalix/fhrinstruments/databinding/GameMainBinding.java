/*
 * Binds the ten required child views of the game_main layout to typed fields: a back icon and an
 * image, six text views, a score frame and the app's own ViewGame view. inflate builds the tree
 * from the layout and passes its root to bind. bind looks each child up by id in a fixed order and
 * builds the binding only if all ten exist; otherwise it throws a NullPointerException naming the
 * first missing id. getRoot returns the ConstraintLayout root that bind was given.
 */
package com.daltalix.fhrinstruments.databinding;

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

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.productive.activity.game.ViewGame;

public final class GameMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView gameEnd;

  @NonNull
  public final TextView gameScore;

  @NonNull
  public final TextView gameStatus;

  @NonNull
  public final TextView gameTime;

  @NonNull
  public final TextView gameVoice;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView increaseScore;

  @NonNull
  public final FrameLayout scoreFrame;

  /**
   * Found by the same generic lookup as the framework views. Assigning the result throws
   * ClassCastException if the view under v_game is not a ViewGame.
   */
  @NonNull
  public final ViewGame vGame;

  private GameMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView gameEnd, @NonNull TextView gameScore, @NonNull TextView gameStatus,
      @NonNull TextView gameTime, @NonNull TextView gameVoice, @NonNull ImageView imageView,
      @NonNull TextView increaseScore, @NonNull FrameLayout scoreFrame, @NonNull ViewGame vGame) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.gameEnd = gameEnd;
    this.gameScore = gameScore;
    this.gameStatus = gameStatus;
    this.gameTime = gameTime;
    this.gameVoice = gameVoice;
    this.imageView = imageView;
    this.increaseScore = increaseScore;
    this.scoreFrame = scoreFrame;
    this.vGame = vGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_main, parent, false);
    // Needs a non-null parent when true. Attaching is kept apart from inflating so that bind sees
    // the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is updated before every lookup, so a break leaves it pointing at the missing view for the
    // error message below.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.game_end;
      TextView gameEnd = ViewBindings.findChildViewById(rootView, id);
      if (gameEnd == null) {
        break missingId;
      }

      id = R.id.game_score;
      TextView gameScore = ViewBindings.findChildViewById(rootView, id);
      if (gameScore == null) {
        break missingId;
      }

      id = R.id.game_status;
      TextView gameStatus = ViewBindings.findChildViewById(rootView, id);
      if (gameStatus == null) {
        break missingId;
      }

      id = R.id.game_time;
      TextView gameTime = ViewBindings.findChildViewById(rootView, id);
      if (gameTime == null) {
        break missingId;
      }

      id = R.id.game_voice;
      TextView gameVoice = ViewBindings.findChildViewById(rootView, id);
      if (gameVoice == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.increase_score;
      TextView increaseScore = ViewBindings.findChildViewById(rootView, id);
      if (increaseScore == null) {
        break missingId;
      }

      id = R.id.score_frame;
      FrameLayout scoreFrame = ViewBindings.findChildViewById(rootView, id);
      if (scoreFrame == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all ten ids were found.
      id = R.id.v_game;
      ViewGame vGame = ViewBindings.findChildViewById(rootView, id);
      if (vGame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GameMainBinding((ConstraintLayout) rootView, backIcon, gameEnd, gameScore,
          gameStatus, gameTime, gameVoice, imageView, increaseScore, scoreFrame, vGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
