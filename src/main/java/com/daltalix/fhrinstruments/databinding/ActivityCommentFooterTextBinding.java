/*
 * Wraps activity_comment_footer_text, whose two fields btnSave and tvName are both TextViews. bind
 * looks them up in that order and builds the binding only when both exist, otherwise throwing with
 * the missing id's name.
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

/**
 * Views of activity_comment_footer_text, the read-only footer: the written comment and the
 * (hidden) save button.
 */
public final class ActivityCommentFooterTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so a binding can only come from bind or inflate, which guarantee every field is
   * non-null.
   */
  private ActivityCommentFooterTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentFooterTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentFooterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root from
    // it. The addView below then uses them.
    View root = inflater.inflate(R.layout.activity_comment_footer_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentFooterTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // tvName is checked only after btnSave was found.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityCommentFooterTextBinding((ConstraintLayout) rootView, btnSave, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id ends here with a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
