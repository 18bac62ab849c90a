/*
 * Binds the game_standard_evaluation layout, three buttons plus a ViewGame view, to typed fields.
 * inflate builds the tree, and bind looks up each child by id in the order the fields are
 * declared. bind returns the binding when all four exist and otherwise throws with the resource
 * name of the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.productive.activity.game.ViewGame;

public final class GameStandardEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGameEOxypetalumHaw;

  @NonNull
  public final Button btnGameHungryShark;

  @NonNull
  public final Button btnGamePickFruit;

  /**
   * Uses the same v_game id as GameMainBinding, but is looked up only inside this layout's tree.
   */
  @NonNull
  public final ViewGame vGame;

  private GameStandardEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGameEOxypetalumHaw, @NonNull Button btnGameHungryShark,
      @NonNull Button btnGamePickFruit, @NonNull ViewGame vGame) {
    this.rootView = rootView;
    this.btnGameEOxypetalumHaw = btnGameEOxypetalumHaw;
    this.btnGameHungryShark = btnGameHungryShark;
    this.btnGamePickFruit = btnGamePickFruit;
    this.vGame = vGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStandardEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStandardEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_standard_evaluation, parent, false);
    // A true flag needs a non-null parent, because addView is called on it after inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameStandardEvaluationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The three buttons are checked before vGame, and id always holds the id of the lookup that
    // failed.
    missingId: {
      id = R.id.btn_game_e_oxypetalum_haw;
      Button btnGameEOxypetalumHaw = ViewBindings.findChildViewById(rootView, id);
      if (btnGameEOxypetalumHaw == null) {
        break missingId;
      }

      id = R.id.btn_game_hungry_shark;
      Button btnGameHungryShark = ViewBindings.findChildViewById(rootView, id);
      if (btnGameHungryShark == null) {
        break missingId;
      }

      id = R.id.btn_game_pick_fruit;
      Button btnGamePickFruit = ViewBindings.findChildViewById(rootView, id);
      if (btnGamePickFruit == null) {
        break missingId;
      }

      id = R.id.v_game;
      ViewGame vGame = ViewBindings.findChildViewById(rootView, id);
      if (vGame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GameStandardEvaluationBinding((ConstraintLayout) rootView, btnGameEOxypetalumHaw,
          btnGameHungryShark, btnGamePickFruit, vGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
