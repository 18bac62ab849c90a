/*
 * Binds the views of the dialog_fetalheart_bind layout to typed fields, one of them the module's
 * JumperTextView widget. Either inflate overload inflates the layout and passes its root to bind,
 * which callers may also invoke directly. bind searches for ten required children in a fixed
 * order. When all of them are found it hands them to the private constructor; otherwise it throws
 * a NullPointerException that names the first id not found.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;
import com.daltalix.common.widget.JumperTextView;

public final class DialogFetalheartBindBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind fills it by casting the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonLine;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout dialogTop;

  /**
   * Typed as JumperTextView, so the layout must declare that class or a subclass for this id, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final JumperTextView jumperTvContent;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View views;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private DialogFetalheartBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonLine, @NonNull TextView cancel, @NonNull LinearLayout content,
      @NonNull ConstraintLayout dialogTop, @NonNull JumperTextView jumperTvContent,
      @NonNull TextView submit, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View view, @NonNull View views) {
    this.rootView = rootView;
    this.buttonLine = buttonLine;
    this.cancel = cancel;
    this.content = content;
    this.dialogTop = dialogTop;
    this.jumperTvContent = jumperTvContent;
    this.submit = submit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.view = view;
    this.views = views;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFetalheartBindBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and without parent-derived LayoutParams; the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFetalheartBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching LayoutParams, and the false keeps it from
    // attaching. The add below runs only when attachToParent is true, and then parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fetalheart_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFetalheartBindBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.button_line;
      View buttonLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonLine == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_top;
      ConstraintLayout dialogTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogTop == null) {
        break missingId;
      }

      id = R.id.jumperTvContent;
      // The generic lookup casts on assignment, so a view of the wrong class under this id throws
      // ClassCastException here.
      JumperTextView jumperTvContent = ViewBindings.findChildViewById(rootView, id);
      if (jumperTvContent == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.views;
      View views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; this cast is reached only after all ten
      // children are found.
      return new DialogFetalheartBindBinding((ConstraintLayout) rootView, buttonLine, cancel,
          content, dialogTop, jumperTvContent, submit, tvContent, tvTitle, view, views);
    }
    // Example: with button_line, cancel and content found but dialog_top absent, id holds
    // R.id.dialog_top, and the message carries its full name of the form package:id/dialog_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
