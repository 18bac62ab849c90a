/*
 * Holds typed references to the views of the hospital_choose_doctor_item layout: name and
 * department TextViews, a FontPaddingTextView, a QMUIRadiusImageView and a nested RecyclerView,
 * all inside a RelativeLayout root. A caller inflates through either inflate overload, which
 * delegates to bind. bind resolves all seven children by ID and passes them, together with the
 * root, to the private constructor. After construction nothing is looked up again, so code that
 * fills an item reads the fields directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.shoppingmall.view.FontPaddingTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Instances come only from bind, and each child is null-checked there, so every child field is
 * non-null once an object exists.
 */
public final class HospitalChooseDoctorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final LinearLayout doctorInfo;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView position;

  @NonNull
  public final FontPaddingTextView positionCut;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  @NonNull
  public final RecyclerView titleRecyclerView;

  private HospitalChooseDoctorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView departmentName, @NonNull LinearLayout doctorInfo,
      @NonNull TextView doctorName, @NonNull TextView position,
      @NonNull FontPaddingTextView positionCut,
      @NonNull QMUIRadiusImageView qmuiradiusImageview, @NonNull RecyclerView titleRecyclerView) {
    this.rootView = rootView;
    this.departmentName = departmentName;
    this.doctorInfo = doctorInfo;
    this.doctorName = doctorName;
    this.position = position;
    this.positionCut = positionCut;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.titleRecyclerView = titleRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalChooseDoctorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalChooseDoctorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the attach step is a separate addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hospital_choose_doctor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalChooseDoctorItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched at each step, so a break leaves it naming the first view that
    // could not be found. Seven lookups run in the order below, and the first failure stops the
    // rest.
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

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.positionCut;
      // findChildViewById is generic in its return type, so a view with this ID whose class is not
      // FontPaddingTextView fails with ClassCastException at this assignment rather than producing
      // null.
      FontPaddingTextView positionCut = ViewBindings.findChildViewById(rootView, id);
      if (positionCut == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageview;
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      id = R.id.titleRecyclerView;
      // Only the RecyclerView instance is captured here; this class sets no adapter or layout
      // manager on it.
      RecyclerView titleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (titleRecyclerView == null) {
        break missingId;
      }

      return new HospitalChooseDoctorItemBinding((RelativeLayout) rootView, departmentName,
          doctorInfo, doctorName, position, positionCut, qmuiradiusImageview, titleRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // the ID's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
