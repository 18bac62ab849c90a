/*
 * Wraps one inflated layout in an object with typed, final fields for its four required child
 * views. inflate builds the tree from R.layout.activity_doctor_details_item and passes its root to
 * bind. bind looks up each child by id and passes the results to the private constructor. If any
 * id is missing, bind throws a NullPointerException that names it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityDoctorDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final TextView vipTips;

  private ActivityDoctorDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull RecyclerView recyclerView, @NonNull TextView vipName,
      @NonNull TextView vipTips) {
    this.rootView = rootView;
    this.img = img;
    this.recyclerView = recyclerView;
    this.vipName = vipName;
    this.vipTips = vipTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoctorDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoctorDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; the addView below attaches it only on request,
    // and then parent must be non-null or that call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_doctor_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoctorDetailsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this labeled block with id naming the first missing view in the order
    // img, recyclerView, vipName, vipTips; for example, if vipName and vipTips were both absent,
    // vipName is reported.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vipName;
      TextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vipTips;
      TextView vipTips = ViewBindings.findChildViewById(rootView, id);
      if (vipTips == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded. rootView must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivityDoctorDetailsItemBinding((ConstraintLayout) rootView, img, recyclerView,
          vipName, vipTips);
    }
    // getResourceName gives the id's package:type/entry name, so the exception names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
