/*
 * Holds typed references to the six child views of the activity_list_consignees_item layout, whose
 * root is a ConstraintLayout. Either inflate overload reads the layout and hands its root to bind.
 * bind looks the children up by id in a fixed order and passes them to the private constructor. It
 * can also be called on a view already inflated from that layout. The fields are final and set
 * only there, so each instance stays tied to one inflated tree.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityListConsigneesItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the passed view to ConstraintLayout, so a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout editAddress;

  @NonNull
  public final TextView isDefault;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView nameImg;

  @NonNull
  public final TextView textTitle;

  private ActivityListConsigneesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull LinearLayout editAddress, @NonNull TextView isDefault,
      @NonNull TextView mobile, @NonNull TextView nameImg, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.address = address;
    this.editAddress = editAddress;
    this.isDefault = isDefault;
    this.mobile = mobile;
    this.nameImg = nameImg;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListConsigneesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListConsigneesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, and parent only supplies layout params; attaching is done by hand below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_list_consignees_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListConsigneesItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.edit_address;
      LinearLayout editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.isDefault;
      TextView isDefault = ViewBindings.findChildViewById(rootView, id);
      if (isDefault == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.nameImg;
      TextView nameImg = ViewBindings.findChildViewById(rootView, id);
      if (nameImg == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityListConsigneesItemBinding((ConstraintLayout) rootView, address,
          editAddress, isDefault, mobile, nameImg, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
