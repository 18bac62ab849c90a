/*
 * Binds the guide_page_home_third layout, exposing four image views as final fields on one object.
 * Callers can inflate a fresh tree, optionally adding it to a parent, and then bind it, or bind an
 * existing root directly. bind checks every required view before anything is built. The first
 * absent id aborts the binding with a NullPointerException, so a partly filled instance cannot
 * exist.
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

public final class GuidePageHomeThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ask;

  @NonNull
  public final ImageView connect;

  @NonNull
  public final ImageView detail;

  @NonNull
  public final ImageView known;

  /**
   * Private so instances come only from bind, after all four lookups succeed.
   */
  private GuidePageHomeThirdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ask,
      @NonNull ImageView connect, @NonNull ImageView detail, @NonNull ImageView known) {
    this.rootView = rootView;
    this.ask = ask;
    this.connect = connect;
    this.detail = detail;
    this.known = known;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageHomeThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePageHomeThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes unused in this call and is applied by hand next; passing parent still
    // lets its layout params reach the root.
    View root = inflater.inflate(R.layout.guide_page_home_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageHomeThirdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ask, connect, detail, known, and that order decides which id the
    // exception reports when several are absent.
    missingId: {
      id = R.id.ask;
      ImageView ask = ViewBindings.findChildViewById(rootView, id);
      if (ask == null) {
        break missingId;
      }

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

      id = R.id.known;
      ImageView known = ViewBindings.findChildViewById(rootView, id);
      if (known == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is thrown here, after all lookups pass.
      return new GuidePageHomeThirdBinding((ConstraintLayout) rootView, ask, connect, detail,
          known);
    }
    // Reached only by a break, so id is the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
