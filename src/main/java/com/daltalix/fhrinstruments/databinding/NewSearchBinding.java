/*
 * Binds the search header to final fields, from the status bar spacer through the search bar's
 * text box and buttons. Both inflate overloads create the tree and pass the root to bind. bind
 * looks up five children in a fixed order and calls the private constructor only when all are
 * found. A missing one ends the search with a NullPointerException naming it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Views of new_search: the status bar spacer and the search bar with its text box, icon, clear and
 * cancel buttons.
 */
public final class NewSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final ImageView searchImg;

  /**
   * A plain View found by id statusBar; only its presence is checked, so its type may be any View.
   */
  @NonNull
  public final View statusBar;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private NewSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edit,
      @NonNull TextView searchCancel, @NonNull ImageView searchClear, @NonNull ImageView searchImg,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.edit = edit;
    this.searchCancel = searchCancel;
    this.searchClear = searchClear;
    this.searchImg = searchImg;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root rather than attaching it; the attach below runs only when
    // asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.new_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run edit, search_cancel, search_clear, searchImg, statusBar. id is set before each,
    // so a break leaves it naming the failed view; with no search_clear, the message names it and
    // the last two are not searched.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new NewSearchBinding((ConstraintLayout) rootView, edit, searchCancel, searchClear,
          searchImg, statusBar);
    }
    // Resolves the failed id's name for the message only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
