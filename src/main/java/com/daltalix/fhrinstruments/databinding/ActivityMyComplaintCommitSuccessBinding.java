/*
 * Binds the activity_my_complaint_commit_success layout, a LinearLayout root with a button, an
 * image and a text view, to typed fields. inflate builds the tree and passes it to bind. bind
 * finds btn_save, iv_isSuccess and tv_tips in that order and stops at the first one that is
 * absent. An instance therefore exists only when all three views were found.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityMyComplaintCommitSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivIsSuccess;

  @NonNull
  public final TextView tvTips;

  private ActivityMyComplaintCommitSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull ImageView ivIsSuccess, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivIsSuccess = ivIsSuccess;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyComplaintCommitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload called with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyComplaintCommitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_complaint_commit_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyComplaintCommitSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the last resource searched, so a break carries the missing one to the code
    // below the block.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_isSuccess;
      ImageView ivIsSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivIsSuccess == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws before any binding is
      // returned.
      return new ActivityMyComplaintCommitSuccessBinding((LinearLayout) rootView, btnSave,
          ivIsSuccess, tvTips);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to rootView's
    // resources. In that case that exception replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
