/*
 * Binds the topics_video_one layout, a QMUIAlphaConstraintLayout root containing a plain ImageView
 * and a SuperImageView. Inflation always goes through bind. bind looks up the two children in a
 * fixed order and builds the object only if both exist. If one is missing, the thrown
 * NullPointerException names the first ID that failed.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class TopicsVideoOneBinding implements ViewBinding {
  @NonNull
  private final QMUIAlphaConstraintLayout rootView;

  @NonNull
  public final ImageView stopImage;

  @NonNull
  public final SuperImageView videoImage;

  private TopicsVideoOneBinding(@NonNull QMUIAlphaConstraintLayout rootView,
      @NonNull ImageView stopImage, @NonNull SuperImageView videoImage) {
    this.rootView = rootView;
    this.stopImage = stopImage;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public QMUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsVideoOneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsVideoOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does so afterwards only when asked, and it
    // needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.topics_video_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsVideoOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // stopImage is checked before videoImage, so if both are absent the message names only
    // stopImage. If only videoImage is missing, id has already moved on and the message names
    // videoImage.
    missingId: {
      id = R.id.stopImage;
      ImageView stopImage = ViewBindings.findChildViewById(rootView, id);
      if (stopImage == null) {
        break missingId;
      }

      id = R.id.videoImage;
      SuperImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // The cast to QMUIAlphaConstraintLayout happens only after both children are found, and it
      // throws ClassCastException for any other root type.
      return new TopicsVideoOneBinding((QMUIAlphaConstraintLayout) rootView, stopImage, videoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the resource name, for example one ending in id/videoImage when that
    // child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
