/*
 * Binds the fragment_blank_treatment layout to typed fields: a progress indicator and three text
 * views under a ConstraintLayout root. Both inflate overloads end in bind, and callers holding an
 * already inflated view can call bind directly. bind resolves every child by id before it calls
 * the private constructor, so no instance exists with a missing view. If an id is missing, bind
 * throws a NullPointerException that names it.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.daltalix.postpartum.R;

public final class FragmentBlankTreatmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator pbProgress;

  @NonNull
  public final MaterialTextView tvElapsedTime;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvRemainingTime;

  private FragmentBlankTreatmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator pbProgress, @NonNull MaterialTextView tvElapsedTime,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvRemainingTime) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvElapsedTime = tvElapsedTime;
    this.tvMessage = tvMessage;
    this.tvRemainingTime = tvRemainingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout's own root, which
    // bind needs; parent only supplies layout parameters here, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_blank_treatment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlankTreatmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pb_progress;
      LinearProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_elapsed_time;
      MaterialTextView tvElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTime == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      MaterialTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentBlankTreatmentBinding((ConstraintLayout) rootView, pbProgress,
          tvElapsedTime, tvMessage, tvRemainingTime);
    }
    // Reached only by a break, so id still holds the first lookup that failed. For example, if
    // tv_message is absent, the two earlier lookups succeed, id is left at R.id.tv_message, and
    // tv_remaining_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
