/*
 * Binds the dialog_comment_edit layout, which has four required child views under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind checks the four views in
 * order and either builds the binding or throws at the first one not found, naming its id.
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

public final class DialogCommentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText commentEditext;

  /**
   * A second ConstraintLayout with its own id. The lookup searches only the root's children and
   * their subtrees, so this is always a view distinct from getRoot().
   */
  @NonNull
  public final ConstraintLayout editConstraintLayout;

  @NonNull
  public final ImageView emojImg;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Used only by bind after all four lookups returned non-null views.
   */
  private DialogCommentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText commentEditext, @NonNull ConstraintLayout editConstraintLayout,
      @NonNull ImageView emojImg, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.commentEditext = commentEditext;
    this.editConstraintLayout = editConstraintLayout;
    this.emojImg = emojImg;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; adding happens on the next line
    // when attachToParent asks for it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups follow field order. If commentEditext and editConstraintLayout are present but
    // emojImg is missing, the message names emojImg and tvSubmit is never looked up.
    missingId: {
      id = R.id.commentEditext;
      EditText commentEditext = ViewBindings.findChildViewById(rootView, id);
      if (commentEditext == null) {
        break missingId;
      }

      id = R.id.editConstraintLayout;
      ConstraintLayout editConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editConstraintLayout == null) {
        break missingId;
      }

      id = R.id.emojImg;
      ImageView emojImg = ViewBindings.findChildViewById(rootView, id);
      if (emojImg == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast to ConstraintLayout follows all lookups, so a root of another type gives a
      // ClassCastException instead of the missing-view message.
      return new DialogCommentEditBinding((ConstraintLayout) rootView, commentEditext,
          editConstraintLayout, emojImg, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
