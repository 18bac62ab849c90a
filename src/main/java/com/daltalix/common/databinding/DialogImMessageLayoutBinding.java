/*
 * Binds the views of the dialog_im_message_layout layout to typed fields: four TextViews and four
 * plain Views under a ConstraintLayout root. The inflate overloads inflate that layout and pass
 * the root to bind, which may also be called on an existing root. bind resolves the eight child
 * ids in order and builds the instance only when all are present. The first absent id produces a
 * NullPointerException that names it.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

public final class DialogImMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCopy;

  /**
   * tvCopyLine, tvDeleteLine, tvWithdrawLine and viewBg are bound as plain View, so the layout may
   * use any view class for these ids without a cast failure.
   */
  @NonNull
  public final View tvCopyLine;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final View tvDeleteLine;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final View tvWithdrawLine;

  @NonNull
  public final View viewBg;

  @NonNull
  public final TextView withdraw;

  /**
   * Called only by bind, after each view has been found, so none of the stored references is null.
   */
  private DialogImMessageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCopy,
      @NonNull View tvCopyLine, @NonNull TextView tvDelete, @NonNull View tvDeleteLine,
      @NonNull TextView tvQuote, @NonNull View tvWithdrawLine, @NonNull View viewBg,
      @NonNull TextView withdraw) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvCopyLine = tvCopyLine;
    this.tvDelete = tvDelete;
    this.tvDeleteLine = tvDeleteLine;
    this.tvQuote = tvQuote;
    this.tvWithdrawLine = tvWithdrawLine;
    this.viewBg = viewBg;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent makes addView throw NullPointerException; the
    // inflater itself never attaches because it is passed false.
    View root = inflater.inflate(R.layout.dialog_im_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImMessageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Stops at the first gap in this order. If both tv_copy and withdraw are missing, only
      // tv_copy is reported.
      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_copy_line;
      View tvCopyLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLine == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_line;
      View tvDeleteLine = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteLine == null) {
        break missingId;
      }

      id = R.id.tv_quote;
      TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_line;
      View tvWithdrawLine = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawLine == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.withdraw;
      TextView withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new DialogImMessageLayoutBinding((ConstraintLayout) rootView, tvCopy, tvCopyLine,
          tvDelete, tvDeleteLine, tvQuote, tvWithdrawLine, viewBg, withdraw);
    }
    // Example: a layout lacking only view_bg passes six lookups, fails the seventh, and the
    // message ends with a name of the form package:id/view_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
