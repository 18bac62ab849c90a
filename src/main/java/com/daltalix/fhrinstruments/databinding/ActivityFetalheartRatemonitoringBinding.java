/*
 * Binds the fetal heart rate monitoring screen's layout to typed references: a NestedScrollView
 * root plus forty-one named children, each exposed as a public final field. Control enters through
 * either inflate overload, which inflates the layout resource and hands its root to bind. bind can
 * also be called directly on a view inflated elsewhere. bind looks up every child by id in a fixed
 * order and builds the binding only once all of them are found, so an instance never holds a null
 * field. A missing child stops the lookup and raises a NullPointerException naming that id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.fetalheart.view.LoadingView;

/**
 * Instances are created only by bind, since the constructor is private; callers get one through
 * inflate or bind and read the views from its fields.
 */
public final class ActivityFetalheartRatemonitoringBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * same object bind received, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each field holds the view bind found under the matching layout id for the life of the binding;
   * snake_case ids such as dialog_arr, fetal_heart_pay and tv_go_pay appear here in camel case.
   */
  @NonNull
  public final TextView beginTime;

  @NonNull
  public final ConstraintLayout conBottom;

  @NonNull
  public final ConstraintLayout conHeader;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView dayOrnum;

  @NonNull
  public final ImageView dialogArr;

  @NonNull
  public final LinearLayout fetalHeartPay;

  @NonNull
  public final TextView goPay;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id; only the more specific
   * fields force a particular class.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView hospitalNotOpen;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageBluetoothConnected;

  @NonNull
  public final ImageView imageMeasurementUpload;

  @NonNull
  public final ImageView imageOpenDevice;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llNum;

  /**
   * LoadingView comes from this app's fetalheart.view package, and bind requires the view with id
   * load_view to be an instance of it.
   */
  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final ImageView payDialogArr;

  @NonNull
  public final TextView surplus;

  @NonNull
  public final TextView tvBluetoothConnected;

  @NonNull
  public final TextView tvContentTips;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvCustody;

  @NonNull
  public final TextView tvDurationName;

  @NonNull
  public final TextView tvDurationTips;

  @NonNull
  public final TextView tvFailureReason;

  @NonNull
  public final TextView tvFailureReasonValue;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvHospitalTips;

  @NonNull
  public final TextView tvMeasurementUpload;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOpenDevice;

  @NonNull
  public final TextView tvSubmitName;

  @NonNull
  public final TextView tvSubmitTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also a plain View, so its id can sit on any widget type in the layout.
   */
  @NonNull
  public final View view;

  /**
   * Only stores views that bind has already checked for null; it does no lookups or checks itself,
   * so the non-null guarantee of every field rests on bind.
   */
  private ActivityFetalheartRatemonitoringBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView beginTime, @NonNull ConstraintLayout conBottom,
      @NonNull ConstraintLayout conHeader, @NonNull ConstraintLayout content,
      @NonNull TextView dayOrnum, @NonNull ImageView dialogArr,
      @NonNull LinearLayout fetalHeartPay, @NonNull TextView goPay, @NonNull View headerView,
      @NonNull ImageView hospitalNotOpen, @NonNull ImageView imageBack,
      @NonNull ImageView imageBluetoothConnected, @NonNull ImageView imageMeasurementUpload,
      @NonNull ImageView imageOpenDevice, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llImage, @NonNull LinearLayout llNum,
      @NonNull LoadingView loadView, @NonNull ImageView payDialogArr, @NonNull TextView surplus,
      @NonNull TextView tvBluetoothConnected, @NonNull TextView tvContentTips,
      @NonNull TextView tvContentTitle, @NonNull TextView tvCustody,
      @NonNull TextView tvDurationName, @NonNull TextView tvDurationTips,
      @NonNull TextView tvFailureReason, @NonNull TextView tvFailureReasonValue,
      @NonNull TextView tvGoPay, @NonNull TextView tvHospitalName,
      @NonNull TextView tvHospitalTips, @NonNull TextView tvMeasurementUpload,
      @NonNull TextView tvMore, @NonNull TextView tvOpenDevice, @NonNull TextView tvSubmitName,
      @NonNull TextView tvSubmitTips, @NonNull TextView tvTime, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull View view) {
    // Argument order must match the call in bind exactly; long runs of parameters share a type, so
    // swapped arguments would still compile and bind the wrong view to a field.
    this.rootView = rootView;
    this.beginTime = beginTime;
    this.conBottom = conBottom;
    this.conHeader = conHeader;
    this.content = content;
    this.dayOrnum = dayOrnum;
    this.dialogArr = dialogArr;
    this.fetalHeartPay = fetalHeartPay;
    this.goPay = goPay;
    this.headerView = headerView;
    this.hospitalNotOpen = hospitalNotOpen;
    this.imageBack = imageBack;
    this.imageBluetoothConnected = imageBluetoothConnected;
    this.imageMeasurementUpload = imageMeasurementUpload;
    this.imageOpenDevice = imageOpenDevice;
    this.llFooter = llFooter;
    this.llHeader = llHeader;
    this.llImage = llImage;
    this.llNum = llNum;
    this.loadView = loadView;
    this.payDialogArr = payDialogArr;
    this.surplus = surplus;
    this.tvBluetoothConnected = tvBluetoothConnected;
    this.tvContentTips = tvContentTips;
    this.tvContentTitle = tvContentTitle;
    this.tvCustody = tvCustody;
    this.tvDurationName = tvDurationName;
    this.tvDurationTips = tvDurationTips;
    this.tvFailureReason = tvFailureReason;
    this.tvFailureReasonValue = tvFailureReasonValue;
    this.tvGoPay = tvGoPay;
    this.tvHospitalName = tvHospitalName;
    this.tvHospitalTips = tvHospitalTips;
    this.tvMeasurementUpload = tvMeasurementUpload;
    this.tvMore = tvMore;
    this.tvOpenDevice = tvOpenDevice;
    this.tvSubmitName = tvSubmitName;
    this.tvSubmitTips = tvSubmitTips;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * The narrowed return type lets callers use NestedScrollView methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is
   * attached somewhere else.
   */
  @NonNull
  public static ActivityFetalheartRatemonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent is dereferenced directly to add
   * the root.
   */
  @NonNull
  public static ActivityFetalheartRatemonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent's type while
    // leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_fetalheart_ratemonitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so when a child is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the required ids; the root itself must be a
   * NestedScrollView, which is checked only by the cast in the final return.
   */
  @NonNull
  public static ActivityFetalheartRatemonitoringBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id set for the error message.
    int id;
    // The labelled block stands in for nested ifs: each lookup either continues or breaks out, and
    // only the final return leaves the method normally.
    missingId: {
      // Lookups run in this fixed order, so if both beginTime and view are missing, only beginTime
      // is reported.
      id = R.id.beginTime;
      // The generic return type is inferred from the local variable, so a view with this id but an
      // incompatible class fails with ClassCastException rather than the missing-view error.
      TextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.conBottom;
      ConstraintLayout conBottom = ViewBindings.findChildViewById(rootView, id);
      if (conBottom == null) {
        break missingId;
      }

      id = R.id.conHeader;
      ConstraintLayout conHeader = ViewBindings.findChildViewById(rootView, id);
      if (conHeader == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dayOrnum;
      TextView dayOrnum = ViewBindings.findChildViewById(rootView, id);
      if (dayOrnum == null) {
        break missingId;
      }

      id = R.id.dialog_arr;
      ImageView dialogArr = ViewBindings.findChildViewById(rootView, id);
      if (dialogArr == null) {
        break missingId;
      }

      id = R.id.fetal_heart_pay;
      LinearLayout fetalHeartPay = ViewBindings.findChildViewById(rootView, id);
      if (fetalHeartPay == null) {
        break missingId;
      }

      id = R.id.goPay;
      TextView goPay = ViewBindings.findChildViewById(rootView, id);
      if (goPay == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.hospitalNotOpen;
      ImageView hospitalNotOpen = ViewBindings.findChildViewById(rootView, id);
      if (hospitalNotOpen == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageBluetoothConnected;
      ImageView imageBluetoothConnected = ViewBindings.findChildViewById(rootView, id);
      if (imageBluetoothConnected == null) {
        break missingId;
      }

      id = R.id.imageMeasurementUpload;
      ImageView imageMeasurementUpload = ViewBindings.findChildViewById(rootView, id);
      if (imageMeasurementUpload == null) {
        break missingId;
      }

      id = R.id.imageOpenDevice;
      ImageView imageOpenDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageOpenDevice == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llImage;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.llNum;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.load_view;
      // The same inferred cast applies to the custom LoadingView, so another view class under
      // load_view throws ClassCastException here.
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.pay_dialog_arr;
      ImageView payDialogArr = ViewBindings.findChildViewById(rootView, id);
      if (payDialogArr == null) {
        break missingId;
      }

      id = R.id.surplus;
      TextView surplus = ViewBindings.findChildViewById(rootView, id);
      if (surplus == null) {
        break missingId;
      }

      id = R.id.tvBluetoothConnected;
      TextView tvBluetoothConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothConnected == null) {
        break missingId;
      }

      id = R.id.tvContentTips;
      TextView tvContentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTips == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvCustody;
      TextView tvCustody = ViewBindings.findChildViewById(rootView, id);
      if (tvCustody == null) {
        break missingId;
      }

      id = R.id.tvDurationName;
      TextView tvDurationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationName == null) {
        break missingId;
      }

      id = R.id.tvDurationTips;
      TextView tvDurationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTips == null) {
        break missingId;
      }

      id = R.id.tvFailureReason;
      TextView tvFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureReason == null) {
        break missingId;
      }

      id = R.id.tvFailureReasonValue;
      TextView tvFailureReasonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFailureReasonValue == null) {
        break missingId;
      }

      id = R.id.tv_go_pay;
      TextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tvHospitalName;
      TextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tvHospitalTips;
      TextView tvHospitalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalTips == null) {
        break missingId;
      }

      id = R.id.tvMeasurementUpload;
      TextView tvMeasurementUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementUpload == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvOpenDevice;
      TextView tvOpenDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDevice == null) {
        break missingId;
      }

      id = R.id.tvSubmitName;
      TextView tvSubmitName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitName == null) {
        break missingId;
      }

      id = R.id.tvSubmitTips;
      TextView tvSubmitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTips == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; getting past it means every child was found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type with every id present
      // throws ClassCastException, while a root that also lacks a child throws the
      // NullPointerException first.
      return new ActivityFetalheartRatemonitoringBinding((NestedScrollView) rootView, beginTime,
          conBottom, conHeader, content, dayOrnum, dialogArr, fetalHeartPay, goPay, headerView,
          hospitalNotOpen, imageBack, imageBluetoothConnected, imageMeasurementUpload,
          imageOpenDevice, llFooter, llHeader, llImage, llNum, loadView, payDialogArr, surplus,
          tvBluetoothConnected, tvContentTips, tvContentTitle, tvCustody, tvDurationName,
          tvDurationTips, tvFailureReason, tvFailureReasonValue, tvGoPay, tvHospitalName,
          tvHospitalTips, tvMeasurementUpload, tvMore, tvOpenDevice, tvSubmitName, tvSubmitTips,
          tvTime, tvTips, tvTitle, view);
    }
    // Reached only through a break, with id holding the first missing child; getResourceName turns
    // it into a full name of the form package:id/entry, ending in id/tvTime when tvTime is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets bind and both inflate overloads promise a
    // non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
