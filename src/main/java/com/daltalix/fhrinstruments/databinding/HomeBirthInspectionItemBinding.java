/*
 * Binds the home_birth_inspection_item layout to a nested ConstraintLayout, an image view and a
 * TextView held in final fields. The inflate overloads create the tree and call bind. bind
 * searches for each child by id and stops at the first one it cannot find, raising an exception
 * that names it. Otherwise it wraps the root and the three views in one instance, which getRoot
 * then exposes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class HomeBirthInspectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root, separate from rootView, which is the bound view itself.
   */
  @NonNull
  public final ConstraintLayout clInformation;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView tvVipIns;

  private HomeBirthInspectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInformation, @NonNull ImageView imageview,
      @NonNull TextView tvVipIns) {
    this.rootView = rootView;
    this.clInformation = clInformation;
    this.imageview = imageview;
    this.tvVipIns = tvVipIns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBirthInspectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBirthInspectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it does not attach; the check below adds root to parent itself,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_birth_inspection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBirthInspectionItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; on failure it still holds the one that was not found, e.g.
    // R.id.imageview when cl_information exists but imageview does not.
    int id;
    // Breaking out of this label skips the constructor call and goes straight to building the
    // error message.
    missingId: {
      id = R.id.cl_information;
      ConstraintLayout clInformation = ViewBindings.findChildViewById(rootView, id);
      if (clInformation == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.tvVipIns;
      TextView tvVipIns = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIns == null) {
        break missingId;
      }

      // Both the root and clInformation are ConstraintLayouts; only the root comes from the cast,
      // and a root of another type throws here.
      return new HomeBirthInspectionItemBinding((ConstraintLayout) rootView, clInformation,
          imageview, tvVipIns);
    }
    // Turns the failing id into its resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
