/*
 * Wraps the topics_image_multiple layout, whose root is a QMUIAlphaConstraintLayout holding one
 * SuperImageView. Inflation always ends in bind. bind fetches that child by ID and either returns
 * the binding or throws a NullPointerException that names the missing ID.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class TopicsImageMultipleBinding implements ViewBinding {
  @NonNull
  private final QMUIAlphaConstraintLayout rootView;

  @NonNull
  public final SuperImageView oneImage;

  private TopicsImageMultipleBinding(@NonNull QMUIAlphaConstraintLayout rootView,
      @NonNull SuperImageView oneImage) {
    this.rootView = rootView;
    this.oneImage = oneImage;
  }

  @Override
  @NonNull
  public QMUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsImageMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsImageMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater, so the parent only shapes
    // the layout parameters. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.topics_image_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsImageMultipleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup here, so the only failure that can be reported is the resource name
    // of R.id.oneImage.
    missingId: {
      id = R.id.oneImage;
      SuperImageView oneImage = ViewBindings.findChildViewById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a QMUIAlphaConstraintLayout, for
      // example when bind is called on a view from another layout.
      return new TopicsImageMultipleBinding((QMUIAlphaConstraintLayout) rootView, oneImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
