/*
 * Binds the dialog_report_read_guide layout, a ConstraintLayout root with a close image, an
 * upload-report text view, an image, title1 to title3 and the tv2 and tv3 text views. inflate
 * builds the tree and passes its root to bind; bind fetches the eight children in order, stops at
 * the first absent one, and otherwise hands all of them to the private constructor, so every field
 * of an instance is non-null.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class DialogReportReadGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView, and btnUploadReport is a TextView, despite the btn prefix; neither is a Button,
   * and the binding attaches no click handling.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnUploadReport;

  /**
   * The binding holds iv1 and title1 but no tv1; tv2 and tv3 are its only body text views.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private DialogReportReadGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnUploadReport, @NonNull ImageView iv1,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUploadReport = btnUploadReport;
    this.iv1 = iv1;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  /**
   * Narrows the return type to ConstraintLayout, the same view stored by bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportReadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportReadGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own ConstraintLayout for bind even when parent is
    // given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_report_read_guide, parent, false);
    // Needs a non-null parent when true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportReadGuideBinding bind(@NonNull View rootView) {
    // Each missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      // If btnClose is missing the block exits at once and the remaining seven ids are never
      // checked.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnUploadReport;
      TextView btnUploadReport = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadReport == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all eight lookups succeed; another root type raises
      // ClassCastException instead of the missing-view error.
      return new DialogReportReadGuideBinding((ConstraintLayout) rootView, btnClose, btnUploadReport,
          iv1, title1, title2, title3, tv2, tv3);
    }
    // The name has the form package:type/entry, e.g. "com.daltalix.ai:id/title2".
    String missingId = rootView.getResources().getResourceName(id);
    // With only tv3 absent, the first seven lookups pass, id stays R.id.tv3, and the message ends
    // with that entry's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
