/*
 * Wraps the guide_page_home_second layout so callers reach its four image views through typed
 * final fields instead of repeated id lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind finds each required child and only then calls the private constructor. Calling
 * bind directly works on a tree that is already inflated, and each instance stays tied to the
 * single tree it was bound to.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class GuidePageHomeSecondBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connect;

  @NonNull
  public final ImageView detail;

  @NonNull
  public final ImageView mdt;

  @NonNull
  public final ImageView secondNext;

  private GuidePageHomeSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connect, @NonNull ImageView detail, @NonNull ImageView mdt,
      @NonNull ImageView secondNext) {
    this.rootView = rootView;
    this.connect = connect;
    this.detail = detail;
    this.mdt = mdt;
    this.secondNext = secondNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageHomeSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePageHomeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater, which uses parent only for layout params; attaching
    // happens below, so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.guide_page_home_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageHomeSecondBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a break it names the first view that was not
    // found.
    int id;
    // Any break skips the return and drops to the error path; if connect is found but detail is
    // not, id is still R.id.detail there.
    missingId: {
      id = R.id.connect;
      ImageView connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.detail;
      ImageView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.mdt;
      ImageView mdt = ViewBindings.findChildViewById(rootView, id);
      if (mdt == null) {
        break missingId;
      }

      id = R.id.secondNext;
      ImageView secondNext = ViewBindings.findChildViewById(rootView, id);
      if (secondNext == null) {
        break missingId;
      }

      return new GuidePageHomeSecondBinding((ConstraintLayout) rootView, connect, detail, mdt,
          secondNext);
    }
    // Turns the int id back into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
