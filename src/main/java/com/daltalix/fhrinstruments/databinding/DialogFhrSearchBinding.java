/*
 * Binds the views of R.layout.dialog_fhr_search, under a ConstraintLayout root, to typed fields,
 * including a RadarLayout and two ImageViews. The inflate overloads inflate the layout, attach it
 * to a parent only when asked, and hand the root to bind. bind resolves six child ids in
 * alphabetical order. It builds the instance only when all six are present and otherwise throws
 * with the name of the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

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

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.main.view.RadarLayout;

public final class DialogFhrSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cannelTv;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as RadarLayout, so the view under R.id.radarView must be that class or a subclass.
   * Because findChildViewById's generic result is cast on assignment in bind, a type mismatch
   * fails there as ClassCastException.
   */
  @NonNull
  public final RadarLayout radarView;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private DialogFhrSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cannelTv,
      @NonNull ImageView centerImage, @NonNull TextView contentTv, @NonNull RadarLayout radarView,
      @NonNull ImageView searchImg, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cannelTv = cannelTv;
    this.centerImage = centerImage;
    this.contentTv = contentTv;
    this.radarView = radarView;
    this.searchImg = searchImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFhrSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFhrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // parent may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_fhr_search, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFhrSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // If both centerImage and titleTv are missing, only centerImage is reported, because it is
    // tried first.
    missingId: {
      id = R.id.cannelTv;
      TextView cannelTv = ViewBindings.findChildViewById(rootView, id);
      if (cannelTv == null) {
        break missingId;
      }

      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.radarView;
      RadarLayout radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here, or the cast throws even though every child was
      // found.
      return new DialogFhrSearchBinding((ConstraintLayout) rootView, cannelTv, centerImage,
          contentTv, radarView, searchImg, titleTv);
    }
    // Translates the failing id, the last one assigned above, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
