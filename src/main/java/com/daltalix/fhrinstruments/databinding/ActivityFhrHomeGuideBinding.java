/*
 * Wraps the activity_fhr_home_guide layout, which has a ConstraintLayout root and three required
 * children, guiCon, guideTv and submitTv. inflate builds the view tree and passes it to bind. bind
 * looks up the three ids in that order and returns an instance only when all exist; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityFhrHomeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guiCon;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final TextView submitTv;

  /**
   * Private, so only bind creates instances, and only once all three lookups have succeeded.
   */
  private ActivityFhrHomeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guiCon, @NonNull TextView guideTv, @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.guiCon = guiCon;
    this.guideTv = guideTv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFhrHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhrHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point; it is attached by the
    // addView call below. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_fhr_home_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFhrHomeGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the throw, with id still holding the lookup that failed.
    missingId: {
      id = R.id.guiCon;
      ConstraintLayout guiCon = ViewBindings.findChildViewById(rootView, id);
      if (guiCon == null) {
        break missingId;
      }

      id = R.id.guideTv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails this cast with ClassCastException even
      // when all three children are found.
      return new ActivityFhrHomeGuideBinding((ConstraintLayout) rootView, guiCon, guideTv,
          submitTv);
    }
    // If guideTv and submitTv are both missing, the message names only guideTv, because lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
