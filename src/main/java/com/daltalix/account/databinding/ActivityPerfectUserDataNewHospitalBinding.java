/*
 * Holds typed references to the views of the activity_perfect_user_data_new_hospital layout, so
 * callers reach the button and three text views without their own lookups. Either inflate overload
 * builds the layout and hands its root to bind. bind can also be called directly on a root that is
 * already inflated; it finds every required child by id and builds the binding through the private
 * constructor. A missing child stops binding with an exception that names the view, so a returned
 * binding always has all four child views present.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

public final class ActivityPerfectUserDataNewHospitalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHospital;

  @NonNull
  public final TextView hitName;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvTitle;

  private ActivityPerfectUserDataNewHospitalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHospital, @NonNull TextView hitName, @NonNull TextView tvHospital,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHospital = btnHospital;
    this.hitName = hitName;
    this.tvHospital = tvHospital;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectUserDataNewHospitalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectUserDataNewHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attaching is left
    // false here and is done by addView below only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_perfect_user_data_new_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectUserDataNewHospitalBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it was looking for;
    // for example, if only tvHospital is absent, the message reports the resource name of
    // tvHospital.
    missingId: {
      id = R.id.btnHospital;
      Button btnHospital = ViewBindings.findChildViewById(rootView, id);
      if (btnHospital == null) {
        break missingId;
      }

      id = R.id.hitName;
      TextView hitName = ViewBindings.findChildViewById(rootView, id);
      if (hitName == null) {
        break missingId;
      }

      id = R.id.tvHospital;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPerfectUserDataNewHospitalBinding((ConstraintLayout) rootView, btnHospital,
          hitName, tvHospital, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
