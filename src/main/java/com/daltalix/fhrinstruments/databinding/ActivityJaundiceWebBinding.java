/*
 * Wraps the inflated activity_jaundice_web layout, whose root is a ConstraintLayout, and exposes
 * twelve required child views. These include a BluetoothStatusView, a
 * NoFocusScrollNestedScrollView, image and text views, and a FrameLayout held in webviewContainer.
 * Both inflate overloads lead into bind. bind finds the views in a fixed order and calls the
 * private constructor only when every one is present. An absent view stops the lookup with a
 * NullPointerException that names its resource.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.view.BluetoothStatusView;
import com.daltalix.common.widget.NoFocusScrollNestedScrollView;
import com.daltalix.fhrinstruments.R;

/**
 * Holds final references only, so a binding stays tied to the single view tree it was created
 * from.
 */
public final class ActivityJaundiceWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view from the common view package. If the view with this id has a different class,
   * bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final BluetoothStatusView bluetoothStatusView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView imgBaby;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llbabyinfo;

  /**
   * A NoFocusScrollNestedScrollView, not a plain NestedScrollView. A layout element with this id
   * must be of that class or a subclass.
   */
  @NonNull
  public final NoFocusScrollNestedScrollView scrollContainer;

  @NonNull
  public final TextView tvBabyBirthday;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvBabyWeight;

  @NonNull
  public final TextView tvManualAdd;

  /**
   * Typed as FrameLayout, so the element with this id must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Private, so callers obtain instances only from bind, which has already confirmed that each
   * view exists.
   */
  private ActivityJaundiceWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull BluetoothStatusView bluetoothStatusView, @NonNull LinearLayout bottomContainer,
      @NonNull LinearLayout contentContainer, @NonNull ImageView imgBaby, @NonNull ImageView ivSex,
      @NonNull LinearLayout llbabyinfo, @NonNull NoFocusScrollNestedScrollView scrollContainer,
      @NonNull TextView tvBabyBirthday, @NonNull TextView tvBabyName, @NonNull TextView tvBabyWeight,
      @NonNull TextView tvManualAdd, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.bluetoothStatusView = bluetoothStatusView;
    this.bottomContainer = bottomContainer;
    this.contentContainer = contentContainer;
    this.imgBaby = imgBaby;
    this.ivSex = ivSex;
    this.llbabyinfo = llbabyinfo;
    this.scrollContainer = scrollContainer;
    this.tvBabyBirthday = tvBabyBirthday;
    this.tvBabyName = tvBabyName;
    this.tvBabyWeight = tvBabyWeight;
    this.tvManualAdd = tvManualAdd;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJaundiceWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which leaves the root detached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJaundiceWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for LayoutParams and does not attach. Attaching here would make inflate
    // return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.activity_jaundice_web, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJaundiceWebBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still identifies the view that
      // could not be found.
      id = R.id.bluetoothStatusView;
      BluetoothStatusView bluetoothStatusView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStatusView == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.imgBaby;
      ImageView imgBaby = ViewBindings.findChildViewById(rootView, id);
      if (imgBaby == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.llbabyinfo;
      LinearLayout llbabyinfo = ViewBindings.findChildViewById(rootView, id);
      if (llbabyinfo == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NoFocusScrollNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tvBabyBirthday;
      TextView tvBabyBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyBirthday == null) {
        break missingId;
      }

      id = R.id.tvBabyName;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      id = R.id.tvBabyWeight;
      TextView tvBabyWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyWeight == null) {
        break missingId;
      }

      id = R.id.tvManualAdd;
      TextView tvManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvManualAdd == null) {
        break missingId;
      }

      id = R.id.webviewContainer;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ConstraintLayout throws ClassCastException
      // here, even though every child was found.
      return new ActivityJaundiceWebBinding((ConstraintLayout) rootView, bluetoothStatusView,
          bottomContainer, contentContainer, imgBaby, ivSex, llbabyinfo, scrollContainer,
          tvBabyBirthday, tvBabyName, tvBabyWeight, tvManualAdd, webviewContainer);
    }
    // Reached only through a break. For example, if the first five views exist but llbabyinfo does
    // not, the message names package:id/llbabyinfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
