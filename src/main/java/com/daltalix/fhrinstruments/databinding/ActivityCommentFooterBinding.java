/*
 * Wraps activity_comment_footer's text box tcEditext and its save view btnSave. inflate builds the
 * view tree, and bind checks both ids in field order before any binding exists.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Views of activity_comment_footer, the footer of a rating list: the free text box and the save
 * button.
 */
public final class ActivityCommentFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so only TextView methods are reachable through this field, whatever
   * subclass the layout uses.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText tcEditext;

  private ActivityCommentFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull EditText tcEditext) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tcEditext = tcEditext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attaching makes it return the parent. The manual
    // addView keeps root as the value passed to bind.
    View root = inflater.inflate(R.layout.activity_comment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSave;
      // findChildViewById searches the views under rootView. A null here ends the block and leads
      // to the exception below.
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tcEditext;
      EditText tcEditext = ViewBindings.findChildViewById(rootView, id);
      if (tcEditext == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new ActivityCommentFooterBinding((ConstraintLayout) rootView, btnSave, tcEditext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
