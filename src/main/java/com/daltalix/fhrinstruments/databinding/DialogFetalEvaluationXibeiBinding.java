/*
 * Holds typed references to the views of a fetal evaluation dialog, so dialog code can fill the
 * tag choices and the rating list and wire the two buttons. Instances come only from bind, reached
 * through either inflate overload or called on a view that is already inflated. bind checks each
 * required id in turn and returns only when all five are found. The first absent id is turned into
 * its resource name and thrown, so the message names exactly one missing view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Views of dialog_fetal_evaluation_xibei: the position label and its tag choices, the rating list
 * and the cancel and upload buttons.
 */
public final class DialogFetalEvaluationXibeiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TagFlowLayout flowLable;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitleLable;

  private DialogFetalEvaluationXibeiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancle, @NonNull TextView btnSave, @NonNull TagFlowLayout flowLable,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitleLable) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnSave = btnSave;
    this.flowLable = flowLable;
    this.recyclerView = recyclerView;
    this.tvTitleLable = tvTitleLable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFetalEvaluationXibeiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML get no params to
    // apply to until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFetalEvaluationXibeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fetal_evaluation_xibei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFetalEvaluationXibeiBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup fails and control breaks out of the
    // labelled block, id still holds the id that was not found. Lookups run in field order, so if
    // both btnCancle and btnSave are missing, only btnCancle is reported.
    missingId: {
      id = R.id.btnCancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.flowLable;
      TagFlowLayout flowLable = ViewBindings.findChildViewById(rootView, id);
      if (flowLable == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitleLable;
      TextView tvTitleLable = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLable == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of any other type fails
      // here with ClassCastException rather than the missing-view message.
      return new DialogFetalEvaluationXibeiBinding((ConstraintLayout) rootView, btnCancle, btnSave,
          flowLable, recyclerView, tvTitleLable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
