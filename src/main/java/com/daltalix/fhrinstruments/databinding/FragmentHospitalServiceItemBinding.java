/*
 * Keeps typed references to the two views of the fragment_hospital_service_item layout, whose root
 * is a QMUIAlphaConstraintLayout. The inflate overloads inflate the layout and end in bind. bind
 * finds img and serviceName by id and builds the binding, or throws an exception naming the first
 * id it could not find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class FragmentHospitalServiceItemBinding implements ViewBinding {
  @NonNull
  private final QMUIAlphaConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView serviceName;

  /**
   * The constructor is private, so only bind creates instances, and only after both lookups have
   * returned views.
   */
  private FragmentHospitalServiceItemBinding(@NonNull QMUIAlphaConstraintLayout rootView,
      @NonNull ImageView img, @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.img = img;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public QMUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHospitalServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHospitalServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while attachToRoot stays false, so the inflater returns
    // the item root rather than parent.
    View root = inflater.inflate(R.layout.fragment_hospital_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHospitalServiceItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error can name the missing view.
    int id;
    missingId: {
      // img is checked before serviceName, so if both are absent the message names img.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if rootView is not a QMUIAlphaConstraintLayout.
      return new FragmentHospitalServiceItemBinding((QMUIAlphaConstraintLayout) rootView, img,
          serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
