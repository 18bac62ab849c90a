/*
 * Holds typed references to the views in the item_inspection_item_bottom_layout resource, whose
 * root is a ConstraintLayout. Both inflate overloads inflate that resource and pass the root to
 * bind. Callers can also call bind directly on a root they inflated themselves. bind looks up four
 * child views by id in a fixed order and either builds an instance holding them all or throws, so
 * no view field of a returned binding is null.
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

public final class ItemInspectionItemBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View defultView;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView doctorTitle;

  @NonNull
  public final ConstraintLayout inspetorCon;

  private ItemInspectionItemBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View defultView, @NonNull TextView doctorName, @NonNull TextView doctorTitle,
      @NonNull ConstraintLayout inspetorCon) {
    this.rootView = rootView;
    this.defultView = defultView;
    this.doctorName = doctorName;
    this.doctorTitle = doctorTitle;
    this.inspetorCon = inspetorCon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectionItemBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionItemBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root's layout params are built for it, but
    // attaching is left to addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_inspection_item_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionItemBottomLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup leaves this block early and skips the return, so id still holds the id that
    // was not found.
    missingId: {
      id = R.id.defultView;
      View defultView = ViewBindings.findChildViewById(rootView, id);
      if (defultView == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.doctorTitle;
      TextView doctorTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorTitle == null) {
        break missingId;
      }

      id = R.id.inspetorCon;
      ConstraintLayout inspetorCon = ViewBindings.findChildViewById(rootView, id);
      if (inspetorCon == null) {
        break missingId;
      }

      return new ItemInspectionItemBottomLayoutBinding((ConstraintLayout) rootView, defultView,
          doctorName, doctorTitle, inspetorCon);
    }
    // getResourceName yields a name of the form package:id/entry, for example one ending in
    // id/doctorName when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
