/*
 * Gives typed access to the fourteen child views of the vaccin_plan_home_list_item layout under a
 * ConstraintLayout root. These are three ImageViews, four TextViews, several plain views, a
 * LinearLayout and a Space. Both inflate overloads create the tree and delegate to bind. bind
 * checks the children in a fixed sequence and builds the object only if every one exists. The
 * first ID that is not found stops the checks and is named in a NullPointerException. After that,
 * the fields are fixed references that callers update directly, for example setting text or
 * toggling visibility.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class VaccinPlanHomeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although the name reads like a flag, this field is declared as an ImageView and holds the view
   * with that ID.
   */
  @NonNull
  public final ImageView isCompleted;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final ImageView ivarrow;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View linetvName;

  @NonNull
  public final LinearLayout llcontent;

  /**
   * Typed as Space, so the view with ID point1 must be a Space; any other type fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final Space point1;

  @NonNull
  public final View point2;

  @NonNull
  public final TextView tvCompletedTime;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * The constructor is private, so instances come only from bind, and only after all fourteen
   * lookups succeeded; that is why every field is non-null.
   */
  private VaccinPlanHomeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView isCompleted, @NonNull ImageView ivBaby, @NonNull ImageView ivarrow,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull View linetvName,
      @NonNull LinearLayout llcontent, @NonNull Space point1, @NonNull View point2,
      @NonNull TextView tvCompletedTime, @NonNull TextView tvContentName,
      @NonNull TextView tvContentTime, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.isCompleted = isCompleted;
    this.ivBaby = ivBaby;
    this.ivarrow = ivarrow;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.linetvName = linetvName;
    this.llcontent = llcontent;
    this.point1 = point1;
    this.point2 = point2;
    this.tvCompletedTime = tvCompletedTime;
    this.tvContentName = tvContentName;
    this.tvContentTime = tvContentTime;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaccinPlanHomeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container until someone adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaccinPlanHomeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflater does not attach the root. addView attaches it
    // below when requested, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.vaccin_plan_home_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaccinPlanHomeListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fourteen lookups run from isCompleted to vDivider, with id set before each one. A child
    // that is absent sends control out of the block with id still holding it. For example, if
    // linetvName and vDivider were both missing, linetvName is reported because it is checked
    // first.
    missingId: {
      id = R.id.isCompleted;
      ImageView isCompleted = ViewBindings.findChildViewById(rootView, id);
      if (isCompleted == null) {
        break missingId;
      }

      id = R.id.ivBaby;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.ivarrow;
      ImageView ivarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivarrow == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.linetvName;
      View linetvName = ViewBindings.findChildViewById(rootView, id);
      if (linetvName == null) {
        break missingId;
      }

      id = R.id.llcontent;
      LinearLayout llcontent = ViewBindings.findChildViewById(rootView, id);
      if (llcontent == null) {
        break missingId;
      }

      id = R.id.point1;
      // The assignment target is Space, so a point1 view of any other type throws
      // ClassCastException here rather than producing the missing-view exception.
      Space point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.tvCompletedTime;
      TextView tvCompletedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTime == null) {
        break missingId;
      }

      id = R.id.tvContentName;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tvContentTime;
      TextView tvContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only when all fourteen children are present, and it
      // throws ClassCastException for any other root type.
      return new VaccinPlanHomeListItemBinding((ConstraintLayout) rootView, isCompleted, ivBaby,
          ivarrow, lineBottom, lineTop, linetvName, llcontent, point1, point2, tvCompletedTime,
          tvContentName, tvContentTime, tvTitle, vDivider);
    }
    // The message ends in a resource name in package:type/entry form, for example one ending in
    // id/ivarrow when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
