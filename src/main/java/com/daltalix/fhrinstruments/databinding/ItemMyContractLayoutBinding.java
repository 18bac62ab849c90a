/*
 * Binds a contract list item: labels for company, name, sign and time, plus a status view of type
 * QMUIAlphaTextView, under a LinearLayout root. Both inflate overloads end in bind. bind checks
 * the five child ids in order and either returns a binding with all of them set or throws with the
 * resource name of the first id not found.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;

public final class ItemMyContractLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  /**
   * The status field has the QMUIAlphaTextView type, not a plain TextView, so callers get that
   * widget's own methods without a cast.
   */
  @NonNull
  public final QMUIAlphaTextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemMyContractLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCompany, @NonNull TextView tvName, @NonNull TextView tvSign,
      @NonNull QMUIAlphaTextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvSign = tvSign;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyContractLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyContractLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; attaching is a separate addView call that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_my_contract_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyContractLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The lookup is typed to the field's class, so the view found under this id has to match
      // that type.
      id = R.id.tv_status;
      QMUIAlphaTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found; a different root
      // class throws ClassCastException here.
      return new ItemMyContractLayoutBinding((LinearLayout) rootView, tvCompany, tvName, tvSign,
          tvStatus, tvTime);
    }
    // Example: if tv_company and tv_name exist but tv_sign does not, the message names tv_sign,
    // and tv_status and tv_time are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
