/*
 * Binds dialog_progress_control, whose ConstraintLayout root holds two MaterialButtons,
 * btn_pause_resume and btn_skip_stop, and a MaterialTextView, tv_countdown. bind checks those
 * three ids in that order and passes the views to the private constructor; inflate only creates
 * the tree and delegates to bind.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.daltalix.postpartum.R;

public final class DialogProgressControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPauseResume;

  @NonNull
  public final MaterialButton btnSkipStop;

  @NonNull
  public final MaterialTextView tvCountdown;

  private DialogProgressControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPauseResume, @NonNull MaterialButton btnSkipStop,
      @NonNull MaterialTextView tvCountdown) {
    this.rootView = rootView;
    this.btnPauseResume = btnPauseResume;
    this.btnSkipStop = btnSkipStop;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attachment happens below only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressControlBinding bind(@NonNull View rootView) {
    // Holds the id being checked; a break leaves it at the failing one, for example
    // R.id.tv_countdown when both buttons were found but the countdown text was not.
    int id;
    missingId: {
      id = R.id.btn_pause_resume;
      MaterialButton btnPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseResume == null) {
        break missingId;
      }

      id = R.id.btn_skip_stop;
      MaterialButton btnSkipStop = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipStop == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      MaterialTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new DialogProgressControlBinding((ConstraintLayout) rootView, btnPauseResume,
          btnSkipStop, tvCountdown);
    }
    // Resolves that id to its resource name for the exception text, so the failure names the
    // missing element rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
