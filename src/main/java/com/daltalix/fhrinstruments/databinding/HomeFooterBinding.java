/*
 * Binds the home_footer layout, whose root must be a ConstraintLayout, to typed fields. inflate
 * builds the layout and calls bind, which resolves each child ID in a fixed order. bind throws a
 * NullPointerException naming the first absent ID; otherwise it fills the constructor. The root
 * view itself fills both getRoot() and the homeFooter field, so those two refer to the same
 * object.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class HomeFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a RelativeLayout, because that is the type bind looks up for this ID. If the view's
   * class changes in XML, both this field and the lookup variable must change with it.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout homeFooter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llKcal;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNums;

  @NonNull
  public final TextView tvUnit;

  /**
   * Parameters are assigned by position. bind must pass the five TextViews in exactly this order,
   * since a mix-up among them would compile unnoticed.
   */
  private HomeFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout constraintLayout, @NonNull ConstraintLayout homeFooter,
      @NonNull ImageView image, @NonNull View line, @NonNull LinearLayout llKcal,
      @NonNull TextView submit, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvNums, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.homeFooter = homeFooter;
    this.image = image;
    this.line = line;
    this.llKcal = llKcal;
    this.submit = submit;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNums = tvNums;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false. Attaching
    // happens in the addView below, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.home_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFooterBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view, with its ID still in id.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      // The lookup result is cast to the variable's type, so an element of another class under
      // this ID fails with ClassCastException instead of the missing-view message.
      RelativeLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // No search here: the root is reused as homeFooter. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast, after the first lookup has passed but before the
      // rest run.
      ConstraintLayout homeFooter = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llKcal;
      LinearLayout llKcal = ViewBindings.findChildViewById(rootView, id);
      if (llKcal == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvNums;
      TextView tvNums = ViewBindings.findChildViewById(rootView, id);
      if (tvNums == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, yielding the same object already passed as
      // homeFooter.
      return new HomeFooterBinding((ConstraintLayout) rootView, constraintLayout, homeFooter, image,
          line, llKcal, submit, tvName, tvNum, tvNums, tvUnit);
    }
    // id still holds the first failing ID. For example, with tvNum absent, every check before it
    // passes and the message ends in id/tvNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
