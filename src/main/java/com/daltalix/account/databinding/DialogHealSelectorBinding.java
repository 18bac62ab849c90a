/*
 * Binds the dialog_heal_selector layout, a ConstraintLayout root that holds a RecyclerView, cancel
 * and confirm text views, the row containing them, a content ConstraintLayout and a plain View.
 * inflate produces the view tree and defers to bind. bind looks up the six children and throws
 * with the resource name of the first absent one. bind sets no adapter or layout manager on the
 * RecyclerView; that is left to the code holding the binding.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

public final class DialogHealSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLinear;

  @NonNull
  public final ConstraintLayout healSelectContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View views;

  private DialogHealSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLinear, @NonNull ConstraintLayout healSelectContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull View views) {
    this.rootView = rootView;
    this.buttonLinear = buttonLinear;
    this.healSelectContent = healSelectContent;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.views = views;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned view is this layout's
    // root and can be handed to bind.
    View root = inflater.inflate(R.layout.dialog_heal_selector, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding the failing resource id;
    // only a full pass reaches the constructor.
    missingId: {
      id = R.id.button_linear;
      LinearLayout buttonLinear = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinear == null) {
        break missingId;
      }

      id = R.id.heal_select_content;
      ConstraintLayout healSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (healSelectContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.views;
      View views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; the children were found under rootView and may
      // sit at any depth below it.
      return new DialogHealSelectorBinding((ConstraintLayout) rootView, buttonLinear,
          healSelectContent, recyclerView, tvCancel, tvConfirm, views);
    }
    // Converts the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
