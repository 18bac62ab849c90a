/*
 * Holds typed references to the views of the diet AI recognition layout, so callers can reach each
 * view without looking it up again. Both inflate methods end in bind, which looks up every
 * required id in a fixed order and calls the private constructor only after all of them are found.
 * A returned instance therefore has every field set. The first id that is not found stops the
 * lookups and raises a NullPointerException naming that id. The root is kept private and exposed
 * only through getRoot.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityDietAiRecognitionBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a layout whose root has another type fails with ClassCastException after
   * all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGive;

  @NonNull
  public final TextView btnRePhoto;

  @NonNull
  public final ImageView btnSelectPrict;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final FrameLayout carmeView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llFailedView;

  @NonNull
  public final LinearLayout llWaitResulting;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final ScrollView svFailedView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTips;

  /**
   * Private so that instances come only from bind, once every lookup has returned a non-null view;
   * the constructor just stores the references it is given.
   */
  private ActivityDietAiRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGive, @NonNull TextView btnRePhoto, @NonNull ImageView btnSelectPrict,
      @NonNull ImageView captureButton, @NonNull FrameLayout carmeView,
      @NonNull ImageView imageView, @NonNull LinearLayout llFailedView,
      @NonNull LinearLayout llWaitResulting, @NonNull PreviewView previewView,
      @NonNull ProgressBar progressBar, @NonNull ImageView scanLine,
      @NonNull ScrollView svFailedView, @NonNull TextView tip, @NonNull TextView tvResult,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnGive = btnGive;
    this.btnRePhoto = btnRePhoto;
    this.btnSelectPrict = btnSelectPrict;
    this.captureButton = captureButton;
    this.carmeView = carmeView;
    this.imageView = imageView;
    this.llFailedView = llFailedView;
    this.llWaitResulting = llWaitResulting;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.scanLine = scanLine;
    this.svFailedView = svFailedView;
    this.tip = tip;
    this.tvResult = tvResult;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so attaching or detaching it moves the whole
    // screen together with every view referenced by the fields.
    return rootView;
  }

  @NonNull
  public static ActivityDietAiRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietAiRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout's own root, which bind
    // needs; inflating with attach set to true would return the parent instead. The parent is
    // still passed so it can supply layout params for the root.
    View root = inflater.inflate(R.layout.activity_diet_ai_recognition, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietAiRecognitionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // The id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if btnGive is found but btnRePhoto is not, the error names btnRePhoto and the
    // lookups that follow are never tried.
    missingId: {
      id = R.id.btnGive;
      TextView btnGive = ViewBindings.findChildViewById(rootView, id);
      if (btnGive == null) {
        break missingId;
      }

      id = R.id.btnRePhoto;
      TextView btnRePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnRePhoto == null) {
        break missingId;
      }

      id = R.id.btnSelectPrict;
      ImageView btnSelectPrict = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPrict == null) {
        break missingId;
      }

      id = R.id.captureButton;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.carmeView;
      FrameLayout carmeView = ViewBindings.findChildViewById(rootView, id);
      if (carmeView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llFailedView;
      LinearLayout llFailedView = ViewBindings.findChildViewById(rootView, id);
      if (llFailedView == null) {
        break missingId;
      }

      id = R.id.llWaitResulting;
      LinearLayout llWaitResulting = ViewBindings.findChildViewById(rootView, id);
      if (llWaitResulting == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scanLine;
      ImageView scanLine = ViewBindings.findChildViewById(rootView, id);
      if (scanLine == null) {
        break missingId;
      }

      id = R.id.svFailedView;
      ScrollView svFailedView = ViewBindings.findChildViewById(rootView, id);
      if (svFailedView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded.
      return new ActivityDietAiRecognitionBinding((ConstraintLayout) rootView, btnGive, btnRePhoto,
          btnSelectPrict, captureButton, carmeView, imageView, llFailedView, llWaitResulting,
          previewView, progressBar, scanLine, svFailedView, tip, tvResult, tvTips);
    }
    // getResourceName returns the package-qualified name in the form package:id/name, so the
    // message identifies the id by name rather than by its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, so a caller never holds an instance with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
