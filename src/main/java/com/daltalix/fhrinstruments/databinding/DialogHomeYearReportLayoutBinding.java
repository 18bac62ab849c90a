/*
 * Exposes the sixteen id'd children of the dialog_home_year_report_layout layout, thirteen
 * ImageViews and three Space views, as final fields beside the ConstraintLayout root. The two
 * inflate methods create the view tree and delegate to bind. bind resolves the children one by one
 * in field order. It either returns a fully populated binding or throws, naming the first id it
 * could not find. No static state exists, so each instance holds only references into the tree it
 * was built from.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogHomeYearReportLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEndMial;

  @NonNull
  public final ImageView ivHeart1;

  @NonNull
  public final ImageView ivHeart2;

  @NonNull
  public final ImageView ivHeart3;

  @NonNull
  public final ImageView ivLightLeft;

  @NonNull
  public final ImageView ivMailBox;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final ImageView ivMascotStart;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivStartMial;

  /**
   * Space views draw nothing. These three are still required: bind fails if any of them is
   * missing, just as for the image views.
   */
  @NonNull
  public final Space lineLeft;

  @NonNull
  public final Space lineRight;

  @NonNull
  public final Space lineTop;

  /**
   * tvCancel, tvConfirm and tvTitle1 are ImageViews whatever their prefix suggests. The first two
   * are found under the ids tv_cancel and tv_confirm.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final ImageView tvConfirm;

  @NonNull
  public final ImageView tvTitle1;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private DialogHomeYearReportLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEndMial, @NonNull ImageView ivHeart1, @NonNull ImageView ivHeart2,
      @NonNull ImageView ivHeart3, @NonNull ImageView ivLightLeft, @NonNull ImageView ivMailBox,
      @NonNull ImageView ivMascot, @NonNull ImageView ivMascotStart, @NonNull ImageView ivMsg,
      @NonNull ImageView ivStartMial, @NonNull Space lineLeft, @NonNull Space lineRight,
      @NonNull Space lineTop, @NonNull ImageView tvCancel, @NonNull ImageView tvConfirm,
      @NonNull ImageView tvTitle1) {
    this.rootView = rootView;
    this.ivEndMial = ivEndMial;
    this.ivHeart1 = ivHeart1;
    this.ivHeart2 = ivHeart2;
    this.ivHeart3 = ivHeart3;
    this.ivLightLeft = ivLightLeft;
    this.ivMailBox = ivMailBox;
    this.ivMascot = ivMascot;
    this.ivMascotStart = ivMascotStart;
    this.ivMsg = ivMsg;
    this.ivStartMial = ivStartMial;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.lineTop = lineTop;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeYearReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeYearReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. The separate addView does, and it requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_year_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeYearReportLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. Example: if ivHeart2 and lineTop were both missing, the
    // checks stop at ivHeart2, id holds R.id.ivHeart2, and only that name reaches the message.
    int id;
    missingId: {
      id = R.id.ivEndMial;
      ImageView ivEndMial = ViewBindings.findChildViewById(rootView, id);
      if (ivEndMial == null) {
        break missingId;
      }

      id = R.id.ivHeart1;
      ImageView ivHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart1 == null) {
        break missingId;
      }

      id = R.id.ivHeart2;
      ImageView ivHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart2 == null) {
        break missingId;
      }

      id = R.id.ivHeart3;
      ImageView ivHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart3 == null) {
        break missingId;
      }

      id = R.id.ivLightLeft;
      ImageView ivLightLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLightLeft == null) {
        break missingId;
      }

      id = R.id.ivMailBox;
      ImageView ivMailBox = ViewBindings.findChildViewById(rootView, id);
      if (ivMailBox == null) {
        break missingId;
      }

      id = R.id.ivMascot;
      ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.ivMascotStart;
      ImageView ivMascotStart = ViewBindings.findChildViewById(rootView, id);
      if (ivMascotStart == null) {
        break missingId;
      }

      id = R.id.ivMsg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.ivStartMial;
      ImageView ivStartMial = ViewBindings.findChildViewById(rootView, id);
      if (ivStartMial == null) {
        break missingId;
      }

      id = R.id.lineLeft;
      Space lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.lineRight;
      Space lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.lineTop;
      Space lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      // From here the layout ids switch to underscore form. A failure at this step reports
      // tv_cancel, not the field name tvCancel.
      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ImageView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      ImageView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException if the layout's root is some other type.
      return new DialogHomeYearReportLayoutBinding((ConstraintLayout) rootView, ivEndMial, ivHeart1,
          ivHeart2, ivHeart3, ivLightLeft, ivMailBox, ivMascot, ivMascotStart, ivMsg, ivStartMial,
          lineLeft, lineRight, lineTop, tvCancel, tvConfirm, tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child ends binding with a NullPointerException, so a caller never receives a
    // partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
