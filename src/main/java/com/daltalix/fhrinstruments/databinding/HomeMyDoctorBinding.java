/*
 * Wraps the home_my_doctor layout, exposing its doctor list and title view alongside the root. The
 * inflate overloads create the tree and delegate to bind. bind resolves the two children in a
 * fixed order and casts the root. It returns a binding only when both children exist; otherwise it
 * throws for the first id that is missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class HomeMyDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView doctorRecycler;

  @NonNull
  public final ConstraintLayout myDoctorCon;

  @NonNull
  public final TextView tvVideoTitle;

  private HomeMyDoctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView doctorRecycler, @NonNull ConstraintLayout myDoctorCon,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.doctorRecycler = doctorRecycler;
    this.myDoctorCon = myDoctorCon;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMyDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // addView below, which keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.home_my_doctor, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyDoctorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so if doctorRecycler and tv_video_title are both absent, only
      // doctorRecycler is reported.
      id = R.id.doctorRecycler;
      RecyclerView doctorRecycler = rootView.findViewById(id);
      if (doctorRecycler == null) {
        break missingId;
      }

      // The root itself fills this slot rather than a child, so myDoctorCon and getRoot() return
      // the same object, and a non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout myDoctorCon = (ConstraintLayout) rootView;

      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new HomeMyDoctorBinding((ConstraintLayout) rootView, doctorRecycler, myDoctorCon,
          tvVideoTitle);
    }
    // Example message: "Missing required view with ID:
    // com.daltalix.fhrinstruments:id/tv_video_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
