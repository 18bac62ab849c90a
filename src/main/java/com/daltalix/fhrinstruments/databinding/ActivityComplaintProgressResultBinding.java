/*
 * Holds the six views of activity_complaint_progress_result: the two buttons btnCancle and btnSave
 * with their container llBtn, the list recyclerview, and the texts tvDesc and tvRefund. bind finds
 * them one by one and builds the binding only when all six exist, otherwise throwing with the name
 * of the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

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

import com.daltalix.fhrinstruments.R;

/**
 * Views of activity_complaint_progress_result: the result text, refund text, the progress list and
 * the two buttons in llBtn.
 */
public final class ActivityComplaintProgressResultBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts to ConstraintLayout, so the layout must
   * have one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnSave;

  /**
   * The field name llBtn comes from the id ll_btn, as the lookup in bind shows.
   */
  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRefund;

  /**
   * Arguments follow the order in which bind finds the views, which is alphabetical by field name.
   */
  private ActivityComplaintProgressResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancle, @NonNull TextView btnSave, @NonNull LinearLayout llBtn,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvDesc, @NonNull TextView tvRefund) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnSave = btnSave;
    this.llBtn = llBtn;
    this.recyclerview = recyclerview;
    this.tvDesc = tvDesc;
    this.tvRefund = tvRefund;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintProgressResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintProgressResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout's own root. When asked, the root is
    // added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_complaint_progress_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintProgressResultBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out with id still set to the view it was seeking.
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

      // The id here is ll_btn, not the field name llBtn.
      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      return new ActivityComplaintProgressResultBinding((ConstraintLayout) rootView, btnCancle,
          btnSave, llBtn, recyclerview, tvDesc, tvRefund);
    }
    // Turns that id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
