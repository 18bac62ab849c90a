/*
 * Binds the dialog_emotion_panel layout: a FrameLayout root whose descendants include three state
 * groups (layoutIdle, layoutRecording, layoutProcessing), their texts and icons, a Lottie wave
 * view and several containers. inflate builds the tree and passes its root to bind, which finds
 * all 22 children in a fixed order and calls the private constructor only when none is missing.
 * The instance then just holds these references; the binding itself sets no text, visibility or
 * animation on any of them.
 */
package com.daltalix.ai.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.daltalix.ai.R;

public final class DialogEmotionPanelBinding implements ViewBinding {
  /**
   * The layout's own root, separate from rootLayout, which is a LinearLayout found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clProcess;

  /**
   * Declared a LinearLayout although its neighbours with the cl prefix are ConstraintLayouts; bind
   * assigns the lookup to LinearLayout, so a view of another type with this id throws
   * ClassCastException there.
   */
  @NonNull
  public final LinearLayout clStopContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout flProcessLine;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProcessLine;

  @NonNull
  public final ImageView ivStartMic;

  @NonNull
  public final ImageView ivStop;

  /**
   * A LottieAnimationView, not an ImageView, although named like the iv fields; its animation API
   * comes from the Lottie library.
   */
  @NonNull
  public final LottieAnimationView ivWave;

  /**
   * The three state groups are bound together and all exist at once; nothing here hides or shows
   * any of them.
   */
  @NonNull
  public final ConstraintLayout layoutIdle;

  @NonNull
  public final ConstraintLayout layoutProcessing;

  @NonNull
  public final ConstraintLayout layoutRecording;

  @NonNull
  public final FrameLayout processContainer;

  /**
   * A child LinearLayout, not the root: getRoot returns the FrameLayout rootView instead.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvProcessingSubTitle;

  @NonNull
  public final TextView tvProcessingTitle;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTip;

  @NonNull
  public final TextView tvTitle;

  private DialogEmotionPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clProcess, @NonNull LinearLayout clStopContainer,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout flProcessLine,
      @NonNull ImageView ivClose, @NonNull ImageView ivProcessLine, @NonNull ImageView ivStartMic,
      @NonNull ImageView ivStop, @NonNull LottieAnimationView ivWave,
      @NonNull ConstraintLayout layoutIdle, @NonNull ConstraintLayout layoutProcessing,
      @NonNull ConstraintLayout layoutRecording, @NonNull FrameLayout processContainer,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvAction, @NonNull TextView tvDesc,
      @NonNull TextView tvNotice, @NonNull TextView tvProcessingSubTitle,
      @NonNull TextView tvProcessingTitle, @NonNull TextView tvRecordTime,
      @NonNull TextView tvRecordTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clProcess = clProcess;
    this.clStopContainer = clStopContainer;
    this.contentContainer = contentContainer;
    this.flProcessLine = flProcessLine;
    this.ivClose = ivClose;
    this.ivProcessLine = ivProcessLine;
    this.ivStartMic = ivStartMic;
    this.ivStop = ivStop;
    this.ivWave = ivWave;
    this.layoutIdle = layoutIdle;
    this.layoutProcessing = layoutProcessing;
    this.layoutRecording = layoutRecording;
    this.processContainer = processContainer;
    this.rootLayout = rootLayout;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvNotice = tvNotice;
    this.tvProcessingSubTitle = tvProcessingSubTitle;
    this.tvProcessingTitle = tvProcessingTitle;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTip = tvRecordTip;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the outer FrameLayout, so code placing the panel in a window or container uses this
   * view and not rootLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmotionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmotionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated FrameLayout rather than parent; a true
    // attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_emotion_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmotionPanelBinding bind(@NonNull View rootView) {
    // Each missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in field-name order, which decides the reported id when several are missing:
      // with ivStop and tvTitle both absent, the message names ivStop.
      id = R.id.clProcess;
      ConstraintLayout clProcess = ViewBindings.findChildViewById(rootView, id);
      if (clProcess == null) {
        break missingId;
      }

      id = R.id.clStopContainer;
      LinearLayout clStopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clStopContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.flProcessLine;
      FrameLayout flProcessLine = ViewBindings.findChildViewById(rootView, id);
      if (flProcessLine == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivProcessLine;
      ImageView ivProcessLine = ViewBindings.findChildViewById(rootView, id);
      if (ivProcessLine == null) {
        break missingId;
      }

      id = R.id.ivStartMic;
      ImageView ivStartMic = ViewBindings.findChildViewById(rootView, id);
      if (ivStartMic == null) {
        break missingId;
      }

      id = R.id.ivStop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.ivWave;
      // Assigning to LottieAnimationView checks the found view's type, so a plain ImageView with
      // this id would throw ClassCastException instead of reaching the null check.
      LottieAnimationView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.layoutIdle;
      ConstraintLayout layoutIdle = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdle == null) {
        break missingId;
      }

      id = R.id.layoutProcessing;
      ConstraintLayout layoutProcessing = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcessing == null) {
        break missingId;
      }

      id = R.id.layoutRecording;
      ConstraintLayout layoutRecording = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecording == null) {
        break missingId;
      }

      id = R.id.processContainer;
      FrameLayout processContainer = ViewBindings.findChildViewById(rootView, id);
      if (processContainer == null) {
        break missingId;
      }

      // findChildViewById searches the children of rootView and below, so this id must sit under
      // the FrameLayout root, not on the root itself.
      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvProcessingSubTitle;
      TextView tvProcessingSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingSubTitle == null) {
        break missingId;
      }

      id = R.id.tvProcessingTitle;
      TextView tvProcessingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingTitle == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvRecordTip;
      TextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null; the FrameLayout cast is the last check
      // and fails with ClassCastException for any other root type.
      return new DialogEmotionPanelBinding((FrameLayout) rootView, clProcess, clStopContainer,
          contentContainer, flProcessLine, ivClose, ivProcessLine, ivStartMic, ivStop, ivWave,
          layoutIdle, layoutProcessing, layoutRecording, processContainer, rootLayout, tvAction,
          tvDesc, tvNotice, tvProcessingSubTitle, tvProcessingTitle, tvRecordTime, tvRecordTip,
          tvTitle);
    }
    // getResourceName gives the package:type/entry form, for example "com.daltalix.ai:id/tvTitle",
    // which makes the missing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown rather than returned as null, so bind never yields a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
