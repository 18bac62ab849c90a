/*
 * Binds the activity_my_complaint_edi layout, a FrameLayout root with sixteen child views: two
 * radio buttons and a radio group, two buttons, an edit text, an image, a recycler view, two
 * containers and six text views. inflate creates the tree and hands it to bind. bind resolves each
 * child by id in a fixed order and gives up at the first one missing. Only when all sixteen are
 * found is the private constructor called. The fields are final and assigned once, so a binding
 * always reflects the tree it was built from.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ActivityMyComplaintEdiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * agreeFalse and agreeTrue get their own fields, looked up by their own ids, whether or not they
   * are nested inside redioGroup.
   */
  @NonNull
  public final RadioButton agreeFalse;

  @NonNull
  public final RadioButton agreeTrue;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final QMUILinearLayout constraintRefund;

  @NonNull
  public final AppCompatEditText ediComment;

  @NonNull
  public final ImageView imgBacks;

  @NonNull
  public final LinearLayout llUploadimage;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RadioGroup redioGroup;

  @NonNull
  public final TextView tvEdiTitle;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundName;

  @NonNull
  public final TextView tvTip;

  /**
   * Argument order must match the call in bind. Many parameters share a type (six TextViews, two
   * Buttons, two RadioButtons), so a swap would still compile but would wire the wrong view to a
   * field.
   */
  private ActivityMyComplaintEdiBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton agreeFalse, @NonNull RadioButton agreeTrue, @NonNull Button btnCancle,
      @NonNull Button btnSave, @NonNull QMUILinearLayout constraintRefund,
      @NonNull AppCompatEditText ediComment, @NonNull ImageView imgBacks,
      @NonNull LinearLayout llUploadimage, @NonNull RecyclerView recyclerview,
      @NonNull RadioGroup redioGroup, @NonNull TextView tvEdiTitle, @NonNull TextView tvMobile,
      @NonNull TextView tvName, @NonNull TextView tvRefund, @NonNull TextView tvRefundName,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.agreeFalse = agreeFalse;
    this.agreeTrue = agreeTrue;
    this.btnCancle = btnCancle;
    this.btnSave = btnSave;
    this.constraintRefund = constraintRefund;
    this.ediComment = ediComment;
    this.imgBacks = imgBacks;
    this.llUploadimage = llUploadimage;
    this.recyclerview = recyclerview;
    this.redioGroup = redioGroup;
    this.tvEdiTitle = tvEdiTitle;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvRefund = tvRefund;
    this.tvRefundName = tvRefundName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyComplaintEdiBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyComplaintEdiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_complaint_edi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyComplaintEdiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order of the constructor's parameters. A break leaves id pointing at the
    // first view that was not found, and the code after this block reports it.
    missingId: {
      // The radio buttons are looked up by their own ids, not through redioGroup, so a missing
      // button is reported even when the group exists.
      id = R.id.agree_false;
      RadioButton agreeFalse = ViewBindings.findChildViewById(rootView, id);
      if (agreeFalse == null) {
        break missingId;
      }

      id = R.id.agree_true;
      RadioButton agreeTrue = ViewBindings.findChildViewById(rootView, id);
      if (agreeTrue == null) {
        break missingId;
      }

      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast to the declared type on assignment. A view
      // of another class under this id therefore raises a ClassCastException instead of the
      // missing-view exception; the same holds for every lookup here.
      id = R.id.constraintRefund;
      QMUILinearLayout constraintRefund = ViewBindings.findChildViewById(rootView, id);
      if (constraintRefund == null) {
        break missingId;
      }

      id = R.id.edi_comment;
      AppCompatEditText ediComment = ViewBindings.findChildViewById(rootView, id);
      if (ediComment == null) {
        break missingId;
      }

      id = R.id.imgBacks;
      ImageView imgBacks = ViewBindings.findChildViewById(rootView, id);
      if (imgBacks == null) {
        break missingId;
      }

      id = R.id.ll_uploadimage;
      LinearLayout llUploadimage = ViewBindings.findChildViewById(rootView, id);
      if (llUploadimage == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.redioGroup;
      RadioGroup redioGroup = ViewBindings.findChildViewById(rootView, id);
      if (redioGroup == null) {
        break missingId;
      }

      id = R.id.tv_edi_title;
      TextView tvEdiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEdiTitle == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvRefundName;
      TextView tvRefundName = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root must itself be a FrameLayout or
      // this cast throws.
      return new ActivityMyComplaintEdiBinding((FrameLayout) rootView, agreeFalse, agreeTrue,
          btnCancle, btnSave, constraintRefund, ediComment, imgBacks, llUploadimage, recyclerview,
          redioGroup, tvEdiTitle, tvMobile, tvName, tvRefund, tvRefundName, tvTip);
    }
    // Converting the id to its resource name makes the message readable. For example, if only
    // tv_tip is absent, the fifteen earlier lookups succeed and the message ends with the tv_tip
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
