/*
 * Wraps an inflated commit and cancel footer so callers reach its two buttons through typed fields
 * instead of repeated lookups. Both inflate overloads inflate the layout and pass the result to
 * bind, and callers that already hold the view call bind directly. bind finds each required child
 * by id and builds the instance. A missing child stops bind with an exception naming that id, so a
 * binding never exists with a null view.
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

/**
 * Views of activity_nursing_detail_bottom_save_layout, the footer of a nursing record: the commit
 * and cancel buttons.
 */
public final class ActivityNursingDetailBottomSaveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCommit;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument in the inflated tree.
   */
  private ActivityNursingDetailBottomSaveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnCommit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNursingDetailBottomSaveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNursingDetailBottomSaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params. When attachToParent is
    // true the view is added explicitly, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_nursing_detail_bottom_save_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNursingDetailBottomSaveLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCommit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      return new ActivityNursingDetailBottomSaveLayoutBinding((LinearLayout) rootView, btnCancel,
          btnCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
