/*
 * Binds item_perfect_text_switch_layout: a ConstraintLayout root holding a FrameLayout fl_switch,
 * a SwitchMaterial, a title TextView and two plain Views, line and v_switch. inflate inflates it
 * detached, optionally adds it to parent, and calls bind. bind looks up fl_switch, line, sh,
 * tv_title and v_switch in that order and throws a NullPointerException naming the first that is
 * missing.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.daltalix.account.R;

public final class ItemPerfectTextSwitchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final View line;

  @NonNull
  public final SwitchMaterial sh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, like line, so bind accepts any view class with this ID.
   */
  @NonNull
  public final View vSwitch;

  private ItemPerfectTextSwitchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSwitch, @NonNull View line, @NonNull SwitchMaterial sh,
      @NonNull TextView tvTitle, @NonNull View vSwitch) {
    this.rootView = rootView;
    this.flSwitch = flSwitch;
    this.line = line;
    this.sh = sh;
    this.tvTitle = tvTitle;
    this.vSwitch = vSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerfectTextSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerfectTextSwitchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_perfect_text_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerfectTextSwitchLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.fl_switch;
      FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sh;
      // The SwitchMaterial cast happens at this assignment. A different view class under this ID
      // gives ClassCastException, not the missing-view message.
      SwitchMaterial sh = ViewBindings.findChildViewById(rootView, id);
      if (sh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_switch;
      View vSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vSwitch == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed.
      return new ItemPerfectTextSwitchLayoutBinding((ConstraintLayout) rootView, flSwitch, line, sh,
          tvTitle, vSwitch);
    }
    // The failed id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
