/*
 * Binds the photo-recording layout to typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds two text inputs, a linear container, an
 * image and two text views by id, and stores them in an immutable object. A required view that
 * cannot be found stops construction with an exception naming its id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityPhotoRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etFood;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final ImageView srivPho;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSaves;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityPhotoRecordingBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etFood,
      @NonNull EditText etNumber, @NonNull LinearLayout llArea, @NonNull ImageView srivPho,
      @NonNull TextView tvDelete, @NonNull TextView tvSaves) {
    this.rootView = rootView;
    this.etFood = etFood;
    this.etNumber = etNumber;
    this.llArea = llArea;
    this.srivPho = srivPho;
    this.tvDelete = tvDelete;
    this.tvSaves = tvSaves;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root instead of parent, while still using parent for
    // layout parameters; attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_photo_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoRecordingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block straight to the throw, skipping the constructor.
    missingId: {
      id = R.id.et_food;
      EditText etFood = ViewBindings.findChildViewById(rootView, id);
      if (etFood == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.sriv_pho;
      ImageView srivPho = ViewBindings.findChildViewById(rootView, id);
      if (srivPho == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_saves;
      TextView tvSaves = ViewBindings.findChildViewById(rootView, id);
      if (tvSaves == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityPhotoRecordingBinding((ConstraintLayout) rootView, etFood, etNumber,
          llArea, srivPho, tvDelete, tvSaves);
    }
    // id holds the first failed lookup: if et_food is found but et_number is not, the message ends
    // with et_number's full resource name, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
