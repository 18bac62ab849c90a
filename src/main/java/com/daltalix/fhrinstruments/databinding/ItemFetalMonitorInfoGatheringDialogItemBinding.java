/*
 * Collects the views of one row of the item_fetal_monitor_info_gathering_dialog_item layout: a
 * LinearLayout root holding a CheckBox, a FrameLayout and two TextViews. The inflate overloads
 * build the row and pass it to bind. bind finds the four children by ID and either constructs the
 * holder or throws, naming the missing ID. Each field is assigned once in the private constructor,
 * so a holder stays tied to the view tree it was bound to.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ItemFetalMonitorInfoGatheringDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as CheckBox, so callers can read or set its checked state without casting.
   */
  @NonNull
  public final CheckBox cb;

  /**
   * The FrameLayout is looked up separately from cb, and both are required, so a layout that drops
   * either one fails in bind.
   */
  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final TextView tvItemDesc;

  @NonNull
  public final TextView tvItemText;

  private ItemFetalMonitorInfoGatheringDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cb, @NonNull FrameLayout flCheck, @NonNull TextView tvItemDesc,
      @NonNull TextView tvItemText) {
    this.rootView = rootView;
    this.cb = cb;
    this.flCheck = flCheck;
    this.tvItemDesc = tvItemDesc;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFetalMonitorInfoGatheringDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating with no parent and no attaching. The row's layout params
    // are then left for whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFetalMonitorInfoGatheringDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the row itself. With attachToParent true, the row is
    // added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fetal_monitor_info_gathering_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFetalMonitorInfoGatheringDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If tv_item_desc is absent, the break leaves id set to it,
    // the message names tv_item_desc, and tv_item_text is never searched for.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.fl_check;
      FrameLayout flCheck = ViewBindings.findChildViewById(rootView, id);
      if (flCheck == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_text;
      TextView tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found.
      return new ItemFetalMonitorInfoGatheringDialogItemBinding((LinearLayout) rootView, cb, flCheck,
          tvItemDesc, tvItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
