/*
 * Inflates the activity_audio layout, or wraps a copy already inflated elsewhere, and exposes its
 * RelativeLayout root and seven child views as typed final fields. Both inflate overloads hand the
 * new root to bind, and bind looks up each child by id. The private constructor runs only after
 * all seven are found, so a returned binding never holds a null view. If a child is absent, bind
 * throws a NullPointerException naming that resource instead.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ActivityAudioBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allTime;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView player;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final Space statusBar;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView todayTime;

  /**
   * Only bind calls this, and only after every lookup returned a view.
   */
  private ActivityAudioBinding(@NonNull RelativeLayout rootView, @NonNull TextView allTime,
      @NonNull ImageView close, @NonNull ImageView player, @NonNull SeekBar seekBar1,
      @NonNull Space statusBar, @NonNull TextView textName, @NonNull TextView todayTime) {
    this.rootView = rootView;
    this.allTime = allTime;
    this.close = close;
    this.player = player;
    this.seekBar1 = seekBar1;
    this.statusBar = statusBar;
    this.textName = textName;
    this.todayTime = todayTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout params from, so the root
   * element's layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passed false because with true the inflater would return the parent rather than the layout
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_audio, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.allTime;
      TextView allTime = ViewBindings.findChildViewById(rootView, id);
      if (allTime == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.player;
      ImageView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.status_bar;
      Space statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.todayTime;
      TextView todayTime = ViewBindings.findChildViewById(rootView, id);
      if (todayTime == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the layout's root element is not a RelativeLayout.
      return new ActivityAudioBinding((RelativeLayout) rootView, allTime, close, player, seekBar1,
          statusBar, textName, todayTime);
    }
    // id still holds the lookup that failed, so if both close and todayTime are absent, the
    // message names close, the earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
