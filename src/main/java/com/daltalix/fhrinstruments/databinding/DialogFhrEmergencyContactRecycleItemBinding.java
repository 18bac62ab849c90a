/*
 * Binds the views of R.layout.dialog_fhr_emergency_contact_recycle_item, a LinearLayout root
 * holding a title TextView and a TagFlowLayout, to typed fields. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up flow and then tvTitle, throws on the first one
 * missing, and otherwise builds an instance holding both views.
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

import com.daltalix.fhrinstruments.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogFhrEmergencyContactRecycleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private DialogFhrEmergencyContactRecycleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout flow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flow = flow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFhrEmergencyContactRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFhrEmergencyContactRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that fit it; attachToRoot is false so
    // that adding stays under attachToParent's control.
    View root = inflater.inflate(R.layout.dialog_fhr_emergency_contact_recycle_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static DialogFhrEmergencyContactRecycleItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // flow is checked before tvTitle, so if both are missing the message names flow.
    missingId: {
      id = R.id.flow;
      TagFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFhrEmergencyContactRecycleItemBinding((LinearLayout) rootView, flow, tvTitle);
    }
    // Example: when only the title is absent, the message is the fixed prefix followed by the
    // package name and :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
