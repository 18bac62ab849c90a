/*
 * Holds a typed reference to the single tvLabel1 TextView in the home_my_doctor_title_item layout,
 * rooted at a ConstraintLayout. inflate creates the tree and passes it to bind. bind throws
 * NullPointerException with the view's resource name if tv_label1 is not found.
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

import com.daltalix.fhrinstruments.R;

public final class HomeMyDoctorTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel1;

  private HomeMyDoctorTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyDoctorTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyDoctorTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root. The manual addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_my_doctor_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyDoctorTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a missing tv_label1 is the only way into the exception path.
    missingId: {
      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new HomeMyDoctorTitleItemBinding((ConstraintLayout) rootView, tvLabel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
