/*
 * Maps the views of the activity_angeldoctor_detail_head layout onto typed final fields. It can be
 * used on its own through inflate, or on an existing subtree through bind;
 * ActivityAngeldoctorDetailBinding calls bind on the view with id includeHead. bind checks the
 * eight required children in order and throws a NullPointerException naming the first absent one.
 * Otherwise it casts the root to LinearLayout and builds the instance.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ActivityAngeldoctorDetailHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final SuperImageView headpic;

  @NonNull
  public final TextView tvAreasOfExpertise;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvHospitalName;

  /**
   * Declared as ImageView, so callers must treat this field as an image view; bind looks it up
   * under that type.
   */
  @NonNull
  public final ImageView tvLable;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosts;

  /**
   * Private; bind calls it only after all eight lookups return non-null, which is what makes every
   * field non-null.
   */
  private ActivityAngeldoctorDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHead, @NonNull SuperImageView headpic,
      @NonNull TextView tvAreasOfExpertise, @NonNull TextView tvDepartment,
      @NonNull TextView tvHospitalName, @NonNull ImageView tvLable, @NonNull TextView tvName,
      @NonNull TextView tvPosts) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.headpic = headpic;
    this.tvAreasOfExpertise = tvAreasOfExpertise;
    this.tvDepartment = tvDepartment;
    this.tvHospitalName = tvHospitalName;
    this.tvLable = tvLable;
    this.tvName = tvName;
    this.tvPosts = tvPosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAngeldoctorDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAngeldoctorDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, which bind expects; attaching,
    // if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_angeldoctor_detail_head, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAngeldoctorDetailHeadBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
    // Each lookup writes its id first, so after a break id identifies the missing view and no
    // later view is checked.
    missingId: {
      id = R.id.flHead;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.headpic;
      SuperImageView headpic = ViewBindings.findChildViewById(rootView, id);
      if (headpic == null) {
        break missingId;
      }

      id = R.id.tvAreasOfExpertise;
      TextView tvAreasOfExpertise = ViewBindings.findChildViewById(rootView, id);
      if (tvAreasOfExpertise == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvHospitalName;
      TextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tvLable;
      ImageView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPosts;
      TextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout, which also
      // applies to the included view passed in by ActivityAngeldoctorDetailBinding.
      return new ActivityAngeldoctorDetailHeadBinding((LinearLayout) rootView, flHead, headpic,
          tvAreasOfExpertise, tvDepartment, tvHospitalName, tvLable, tvName, tvPosts);
    }
    // Example: with flHead missing, the loop stops at the first check and the message ends with
    // the resource name for R.id.flHead, of the form package:id/flHead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
