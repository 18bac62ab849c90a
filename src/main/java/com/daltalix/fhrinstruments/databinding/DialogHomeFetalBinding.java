/*
 * Binds the views of the dialog_home_fetal layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up four TextViews and one plain View by
 * id and wraps them, with the root, in an immutable holder. Callers get either a complete binding
 * or an exception, so every public field is non-null once construction returns.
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

public final class DialogHomeFetalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cannelTv;

  @NonNull
  public final TextView fetalContentTv;

  @NonNull
  public final TextView fetalTv;

  @NonNull
  public final TextView goBuyTv;

  /**
   * Typed only as View, so any widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View view;

  private DialogHomeFetalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cannelTv,
      @NonNull TextView fetalContentTv, @NonNull TextView fetalTv, @NonNull TextView goBuyTv,
      @NonNull View view) {
    this.rootView = rootView;
    this.cannelTv = cannelTv;
    this.fetalContentTv = fetalContentTv;
    this.fetalTv = fetalTv;
    this.goBuyTv = goBuyTv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeFetalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout params are not generated from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeFetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attaching lets the root take layout params
    // suited to parent without being added yet. Attaching is done by addView below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_fetal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeFetalBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup returns null and the break leaves the labeled
    // block, id still names the view that was absent.
    int id;
    missingId: {
      id = R.id.cannelTv;
      TextView cannelTv = ViewBindings.findChildViewById(rootView, id);
      if (cannelTv == null) {
        break missingId;
      }

      id = R.id.fetalContentTv;
      TextView fetalContentTv = ViewBindings.findChildViewById(rootView, id);
      if (fetalContentTv == null) {
        break missingId;
      }

      id = R.id.fetalTv;
      TextView fetalTv = ViewBindings.findChildViewById(rootView, id);
      if (fetalTv == null) {
        break missingId;
      }

      id = R.id.goBuyTv;
      TextView goBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (goBuyTv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a ConstraintLayout. Any other root type
      // fails here with a ClassCastException, even when all children exist.
      return new DialogHomeFetalBinding((ConstraintLayout) rootView, cannelTv, fetalContentTv,
          fetalTv, goBuyTv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than as a null field. The message carries the
    // resource name of the first id that failed, in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
