/*
 * Wraps one doctor-list row so callers can fill its nine child views without looking each one up
 * again. inflate builds the row from the angel_doctor_list_item layout and hands the new root to
 * bind. bind can also be called on its own with an already inflated row; it finds each required
 * child by id and passes them all to the private constructor. Every field is assigned once and
 * never changes, and a missing child throws instead of producing a partly filled binding.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class AngelDoctorListItemBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout that getRoot returns; bind casts the incoming root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final TextView tvIsAiDialog;

  /**
   * Declared as an ImageView despite its prefix, so callers set an image on it, not text.
   */
  @NonNull
  public final ImageView tvLable;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosts;

  private AngelDoctorListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHead, @NonNull SuperImageView headpic,
      @NonNull TextView tvAreasOfExpertise, @NonNull TextView tvDepartment,
      @NonNull TextView tvHospitalName, @NonNull TextView tvIsAiDialog,
      @NonNull ImageView tvLable, @NonNull TextView tvName, @NonNull TextView tvPosts) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.headpic = headpic;
    this.tvAreasOfExpertise = tvAreasOfExpertise;
    this.tvDepartment = tvDepartment;
    this.tvHospitalName = tvHospitalName;
    this.tvIsAiDialog = tvIsAiDialog;
    this.tvLable = tvLable;
    this.tvName = tvName;
    this.tvPosts = tvPosts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AngelDoctorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AngelDoctorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the row itself rather than the
    // parent; bind depends on that because it casts the result to ConstraintLayout.
    View root = inflater.inflate(R.layout.angel_doctor_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AngelDoctorListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id it is about to search for into id, so a null result breaks out with
    // id naming the first missing view in lookup order; success returns from inside the block, and
    // the code after it runs only on failure.
    missingId: {
      id = R.id.flHead;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null rather than throwing when nothing matches.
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

      id = R.id.tvIsAiDialog;
      TextView tvIsAiDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvIsAiDialog == null) {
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

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example a row
      // inflated from some other layout.
      return new AngelDoctorListItemBinding((ConstraintLayout) rootView, flHead, headpic,
          tvAreasOfExpertise, tvDepartment, tvHospitalName, tvIsAiDialog, tvLable, tvName,
          tvPosts);
    }
    // Example: if flHead through tvDepartment are found but tvHospitalName is not, id still holds
    // R.id.tvHospitalName, and getResourceName turns it into a "package:id/tvHospitalName" string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
