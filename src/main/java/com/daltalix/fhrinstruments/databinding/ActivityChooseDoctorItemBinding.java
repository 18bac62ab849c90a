/*
 * Binds one doctor entry layout with a RelativeLayout root to seven child references: four
 * TextViews, two LinearLayout groups and a QMUIRadiusImageView from the QMUI library. inflate
 * creates the entry from its layout resource and passes the root to bind, which resolves the child
 * IDs in order. Binding either returns an instance with every field set or throws on the first
 * absent ID, naming it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ActivityChooseDoctorItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match bind's cast of the inflated root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final LinearLayout doctorInfo;

  /**
   * Looked up under the ID doctor_name. Code uses the field name, while the layout uses the
   * underscored ID.
   */
  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView extraPrice;

  @NonNull
  public final LinearLayout llServicePrice;

  /**
   * Holds a TextView found under the ID position, not a numeric index.
   */
  @NonNull
  public final TextView position;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  private ActivityChooseDoctorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView departmentName, @NonNull LinearLayout doctorInfo,
      @NonNull TextView doctorName, @NonNull TextView extraPrice,
      @NonNull LinearLayout llServicePrice, @NonNull TextView position,
      @NonNull QMUIRadiusImageView qmuiradiusImageview) {
    this.rootView = rootView;
    this.departmentName = departmentName;
    this.doctorInfo = doctorInfo;
    this.doctorName = doctorName;
    this.extraPrice = extraPrice;
    this.llServicePrice = llServicePrice;
    this.position = position;
    this.qmuiradiusImageview = qmuiradiusImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDoctorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the intended container with attach set to false gives the root matching layout params
   * and leaves the add to the caller. Passing true requires parent to be non-null.
   */
  @NonNull
  public static ActivityChooseDoctorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_doctor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is departmentName, doctor_info, doctor_name, extraPrice, llServicePrice, position, then
   * qmuiradiusImageview. If extraPrice and position are both absent, only extraPrice is reported.
   */
  @NonNull
  public static ActivityChooseDoctorItemBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.departmentName;
      TextView departmentName = ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.doctor_info;
      LinearLayout doctorInfo = ViewBindings.findChildViewById(rootView, id);
      if (doctorInfo == null) {
        break missingId;
      }

      id = R.id.doctor_name;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.extraPrice;
      TextView extraPrice = ViewBindings.findChildViewById(rootView, id);
      if (extraPrice == null) {
        break missingId;
      }

      id = R.id.llServicePrice;
      LinearLayout llServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (llServicePrice == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageview;
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The cast fails if the layout's root is not a
      // RelativeLayout.
      return new ActivityChooseDoctorItemBinding((RelativeLayout) rootView, departmentName,
          doctorInfo, doctorName, extraPrice, llServicePrice, position, qmuiradiusImageview);
    }
    // The resource name, such as com.daltalix.fhrinstruments:id/position, is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
