/*
 * Holds typed references to the image and two text views in the
 * home_member_exclusive_doctor_manager_item layout, under a ConstraintLayout root. inflate builds
 * the tree without attaching it during inflation, optionally adds it to the parent, then calls
 * bind. bind resolves superImg, tvName and tvVipManager in that order and throws on the first one
 * absent.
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

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class HomeMemberExclusiveDoctorManagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipManager;

  private HomeMemberExclusiveDoctorManagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperImageView superImg, @NonNull TextView tvName, @NonNull TextView tvVipManager) {
    this.rootView = rootView;
    this.superImg = superImg;
    this.tvName = tvName;
    this.tvVipManager = tvVipManager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMemberExclusiveDoctorManagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMemberExclusiveDoctorManagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.home_member_exclusive_doctor_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMemberExclusiveDoctorManagerItemBinding bind(@NonNull View rootView) {
    int id;
    // If both tvName and tvVipManager are missing, the break after tvName leaves id at
    // R.id.tvName, so only the first missing view is reported.
    missingId: {
      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVipManager;
      TextView tvVipManager = ViewBindings.findChildViewById(rootView, id);
      if (tvVipManager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new HomeMemberExclusiveDoctorManagerItemBinding((ConstraintLayout) rootView, superImg,
          tvName, tvVipManager);
    }
    // Converts the failing numeric ID into its resource name, so the exception message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
