/*
 * Gives typed access to the views of a list-item layout rooted in a ConstraintLayout, including a
 * nested ConstraintLayout, a LinearLayout, two numbered button TextViews and several label/value
 * TextViews. Both inflate overloads inflate the layout and hand the root to bind, which resolves
 * the eleven children by ID in alphabetical order. An instance is built only if all are present.
 * Otherwise bind throws a NullPointerException naming the first absent ID.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ImSysNotifySpecialMdtReservationConfirmItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Declared as a ConstraintLayout, so the view with this ID in the layout must be a
   * ConstraintLayout or bind fails with a ClassCastException on assignment.
   */
  @NonNull
  public final ConstraintLayout layoutReservationInfo;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLocationLabel;

  @NonNull
  public final TextView tvLocationValue;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTimeValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so construction goes only through bind after every lookup has succeeded.
   */
  private ImSysNotifySpecialMdtReservationConfirmItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout layoutReservationInfo,
      @NonNull LinearLayout llBtn, @NonNull TextView tvBtn1, @NonNull TextView tvBtn2,
      @NonNull TextView tvContent, @NonNull TextView tvLocationLabel,
      @NonNull TextView tvLocationValue, @NonNull TextView tvTimeLabel,
      @NonNull TextView tvTimeValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutReservationInfo = layoutReservationInfo;
    this.llBtn = llBtn;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvContent = tvContent;
    this.tvLocationLabel = tvLocationLabel;
    this.tvLocationValue = tvLocationValue;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTimeValue = tvTimeValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSysNotifySpecialMdtReservationConfirmItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the XML are not resolved; prefer the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSysNotifySpecialMdtReservationConfirmItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Attaching happens below, so bind
    // receives the layout root instead of the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.im_sys_notify_special_mdt_reservation_confirm_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSysNotifySpecialMdtReservationConfirmItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the code after the labeled block can report which child
    // was missing.
    int id;
    // Any null lookup breaks out immediately, so later children are not searched once one is
    // missing.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_reservation_info;
      // The generic lookup casts the found view to ConstraintLayout here, so a view of another
      // type with this ID throws instead of returning null.
      ConstraintLayout layoutReservationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutReservationInfo == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_btn1;
      TextView tvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn2;
      TextView tvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_location_label;
      TextView tvLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLabel == null) {
        break missingId;
      }

      id = R.id.tv_location_value;
      TextView tvLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationValue == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven children exist; the cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new ImSysNotifySpecialMdtReservationConfirmItemBinding((ConstraintLayout) rootView,
          ivIcon, layoutReservationInfo, llBtn, tvBtn1, tvBtn2, tvContent, tvLocationLabel,
          tvLocationValue, tvTimeLabel, tvTimeValue, tvTitle);
    }
    // Translates the failing numeric ID into its full resource name, for example one ending in
    // id/tv_location_value, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
