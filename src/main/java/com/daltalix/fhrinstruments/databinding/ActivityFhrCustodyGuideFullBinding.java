/*
 * Maps the activity_fhr_custody_guide_full resource onto three typed fields, using the same ids
 * and types as the custody guide binding but a different layout file. Control always ends in bind:
 * the inflate overloads only produce a root view, optionally attach it, and pass it on. bind
 * checks guiCon, guideTv and submitTv in order and constructs the binding only when all three
 * exist.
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

public final class ActivityFhrCustodyGuideFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guiCon;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final TextView submitTv;

  /**
   * Reachable only from bind, after every lookup has returned a non-null view.
   */
  private ActivityFhrCustodyGuideFullBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFhrCustodyGuideFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no container: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhrCustodyGuideFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept out of the inflater call so that addView below is the single place the root
    // joins the parent. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fhr_custody_guide_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFhrCustodyGuideFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the first missing id is reported. If both guiCon and submitTv are absent, id still
    // holds R.id.guiCon when the block is left.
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityFhrCustodyGuideFullBinding((ConstraintLayout) rootView, guiCon, guideTv,
          submitTv);
    }
    // Resolves the id of the missing view to its full resource name, which then becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
