/*
 * Holds typed references to the children of the home_my_doctor_item layout, rooted at a
 * QMUIAlphaConstraintLayout: four TextViews, a SuperImageView and a plain View. The inflate
 * overloads build the tree and hand its root to bind. bind resolves the six children in a fixed
 * order and fails with a NullPointerException naming the first missing one.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class HomeMyDoctorItemBinding implements ViewBinding {
  /**
   * The root's class is the alpha constraint layout, so getRoot exposes that concrete type to
   * callers.
   */
  @NonNull
  private final QMUIAlphaConstraintLayout rootView;

  @NonNull
  public final TextView doctorConsultingService;

  @NonNull
  public final TextView doctorDp;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView tvOpenDevice;

  /**
   * Typed only as View, so bind accepts any view class under this ID, and callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  private HomeMyDoctorItemBinding(@NonNull QMUIAlphaConstraintLayout rootView,
      @NonNull TextView doctorConsultingService, @NonNull TextView doctorDp,
      @NonNull TextView doctorName, @NonNull SuperImageView superImg,
      @NonNull TextView tvOpenDevice, @NonNull View view) {
    this.rootView = rootView;
    this.doctorConsultingService = doctorConsultingService;
    this.doctorDp = doctorDp;
    this.doctorName = doctorName;
    this.superImg = superImg;
    this.tvOpenDevice = tvOpenDevice;
    this.view = view;
  }

  @Override
  @NonNull
  public QMUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyDoctorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyDoctorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself. parent, if given, only supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_my_doctor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyDoctorItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if superImg is absent, id equals R.id.superImg at
    // the break, and tvOpenDevice and view are never looked up.
    missingId: {
      id = R.id.doctorConsultingService;
      TextView doctorConsultingService = ViewBindings.findChildViewById(rootView, id);
      if (doctorConsultingService == null) {
        break missingId;
      }

      id = R.id.doctorDp;
      TextView doctorDp = ViewBindings.findChildViewById(rootView, id);
      if (doctorDp == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tvOpenDevice;
      TextView tvOpenDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDevice == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the bound view to be a QMUIAlphaConstraintLayout or a subclass;
      // otherwise it throws ClassCastException.
      return new HomeMyDoctorItemBinding((QMUIAlphaConstraintLayout) rootView,
          doctorConsultingService, doctorDp, doctorName, superImg, tvOpenDevice, view);
    }
    // getResourceName turns the missing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
