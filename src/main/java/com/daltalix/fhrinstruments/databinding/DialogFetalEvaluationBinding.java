/*
 * Binds the dialog_fetal_evaluation layout to six required views under a ConstraintLayout root.
 * inflate creates the view tree and calls bind. bind looks the six ids up in order and either
 * builds the binding or throws a NullPointerException naming the first id it cannot find. The
 * binding only stores the references; callers attach listeners, text and adapters themselves.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogFetalEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCancle and btnSave are looked up by the ids btn_cancle and btn_save, so the layout must use
   * those exact ids.
   */
  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout commonCon;

  /**
   * bind attaches no adapter to this RecyclerView, so it displays nothing until the caller sets
   * one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only reached from bind after all six lookups succeeded, so every field is non-null.
   */
  private DialogFetalEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancle, @NonNull Button btnSave, @NonNull ConstraintLayout commonCon,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnSave = btnSave;
    this.commonCon = commonCon;
    this.recyclerView = recyclerView;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFetalEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFetalEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root and parent only supplies
    // layout params; the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fetal_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFetalEvaluationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The first null lookup leaves the block with id set to that view. Example: if btn_cancle,
    // btn_save and commonCon are found but recyclerView is not, the message names recyclerView and
    // tvTip and tvTitle are skipped.
    missingId: {
      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.commonCon;
      ConstraintLayout commonCon = ViewBindings.findChildViewById(rootView, id);
      if (commonCon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups, so a root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new DialogFetalEvaluationBinding((ConstraintLayout) rootView, btnCancle, btnSave,
          commonCon, recyclerView, tvTip, tvTitle);
    }
    // getResourceName gives the id's full package, type and entry name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
