/*
 * Holds direct references to the views of the activity_early_heart_home layout, whose root is a
 * NestedScrollView, so callers reach each view through a final field instead of repeated id
 * lookups. An instance is made by inflate, which builds the view tree and hands its root to bind,
 * or by calling bind on a tree that was inflated elsewhere. bind looks up every id in a fixed
 * order. It then either builds the binding with all of the views or throws on the first one that
 * is absent, so a returned binding holds no null view. The fields point at the same view objects
 * as the inflated tree, so changes made through them act on that tree.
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
 * Implements ViewBinding so that generic code can accept any binding and reach its root through
 * getRoot.
 */
public final class ActivityEarlyHeartHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which narrows
   * the return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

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
   * headerView, like view further down, is typed as plain View, so only the base View API is
   * available through it without a cast.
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
   * LoadingView comes from the project's fetalheart.view package. bind fills this field only with
   * a view of that class or a subclass.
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

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only creator and every argument has already been checked for null; the
   * constructor only stores them. The argument order must match the call inside bind, because many
   * parameters share a type and a swapped pair would still compile and bind the wrong views.
   */
  private ActivityEarlyHeartHomeBinding(@NonNull NestedScrollView rootView,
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
      @NonNull TextView tvGoPay, @NonNull TextView tvHospitalName,
      @NonNull TextView tvHospitalTips, @NonNull TextView tvMeasurementUpload,
      @NonNull TextView tvMore, @NonNull TextView tvOpenDevice,
      @NonNull TextView tvSubmitName, @NonNull TextView tvSubmitTips,
      @NonNull TextView tvTime, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull View view) {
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

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarlyHeartHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarlyHeartHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach=false, so the parent only supplies layout params and the
    // returned view is the layout's own root. With attach=true the inflater would return the
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_early_heart_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required id is missing, so inflate either returns a complete binding or
    // fails.
    return bind(root);
  }

  @NonNull
  public static ActivityEarlyHeartHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the view that failed, and
    // the code after the block turns that id into an error. Reaching the return inside the block
    // means every view was found. Example: if beginTime, conBottom and conHeader resolve but
    // content does not, id is R.id.content at the break, so the message names content and later
    // ids are never looked up.
    missingId: {
      id = R.id.beginTime;
      // findChildViewById is generic, so its result is cast to the declared local type. An element
      // that has this id but is of another view class makes the assignment throw
      // ClassCastException rather than produce null.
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
      // Requested as plain View, so a view of any class carrying this id satisfies the lookup.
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
      // The element with id load_view must be a LoadingView or a subclass of it, for the cast
      // reason noted at the first lookup.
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a NestedScrollView. Any other root type
      // throws ClassCastException here, even after all the children were found.
      return new ActivityEarlyHeartHomeBinding((NestedScrollView) rootView, beginTime, conBottom,
          conHeader, content, dayOrnum, dialogArr, fetalHeartPay, goPay, headerView,
          hospitalNotOpen, imageBack, imageBluetoothConnected, imageMeasurementUpload,
          imageOpenDevice, llFooter, llHeader, llImage, llNum, loadView, payDialogArr, surplus,
          tvBluetoothConnected, tvContentTips, tvContentTitle, tvCustody, tvDurationName,
          tvDurationTips, tvGoPay, tvHospitalName, tvHospitalTips, tvMeasurementUpload, tvMore,
          tvOpenDevice, tvSubmitName, tvSubmitTips, tvTime, tvTips, tvTitle, view);
    }
    // getResourceName gives the full package:type/entry name of the recorded id, so the message
    // identifies the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The single failure path for a missing view: callers get this exception and never a partially
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
