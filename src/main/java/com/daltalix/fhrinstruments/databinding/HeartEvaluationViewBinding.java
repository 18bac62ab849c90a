/*
 * Binds the heart_evaluation_view layout to fifteen child views, mostly TextViews and
 * LinearLayouts, plus one image view and one plain View. inflate builds the tree and forwards it
 * to bind. bind looks up each view in a fixed order and builds the object only when every lookup
 * succeeds. The fields are final and set once by the private constructor, so a caller that
 * re-inflates the layout must bind again to reach the new views. If any id is absent, no instance
 * is created and a NullPointerException names the first id that failed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class HeartEvaluationViewBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout's outer element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout couldHeart;

  /**
   * Typed only as View, so the lookup accepts a child of any class under this id.
   */
  @NonNull
  public final View header;

  @NonNull
  public final TextView heartDes;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final TextView heartMessage;

  @NonNull
  public final TextView heartStatus;

  @NonNull
  public final TextView heartText;

  @NonNull
  public final TextView heartValue;

  @NonNull
  public final LinearLayout high;

  @NonNull
  public final LinearLayout localHeart;

  @NonNull
  public final LinearLayout low;

  @NonNull
  public final TextView maxHeart;

  @NonNull
  public final TextView minHeart;

  @NonNull
  public final LinearLayout normal;

  @NonNull
  public final TextView updateData;

  /**
   * Takes every view positionally; the argument order here has to match the call in bind, because
   * many arguments share a type and a swap would still compile.
   */
  private HeartEvaluationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout couldHeart, @NonNull View header, @NonNull TextView heartDes,
      @NonNull ImageView heartImage, @NonNull TextView heartMessage, @NonNull TextView heartStatus,
      @NonNull TextView heartText, @NonNull TextView heartValue, @NonNull LinearLayout high,
      @NonNull LinearLayout localHeart, @NonNull LinearLayout low, @NonNull TextView maxHeart,
      @NonNull TextView minHeart, @NonNull LinearLayout normal, @NonNull TextView updateData) {
    this.rootView = rootView;
    this.couldHeart = couldHeart;
    this.header = header;
    this.heartDes = heartDes;
    this.heartImage = heartImage;
    this.heartMessage = heartMessage;
    this.heartStatus = heartStatus;
    this.heartText = heartText;
    this.heartValue = heartValue;
    this.high = high;
    this.localHeart = localHeart;
    this.low = low;
    this.maxHeart = maxHeart;
    this.minHeart = minHeart;
    this.normal = normal;
    this.updateData = updateData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartEvaluationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartEvaluationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching is done just below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.heart_evaluation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartEvaluationViewBinding bind(@NonNull View rootView) {
    // Overwritten before each of the fifteen lookups; once a break jumps out, it still holds the
    // id that returned null.
    int id;
    // Any break exits this block past the return, so control reaches the exception below only when
    // a view is missing.
    missingId: {
      id = R.id.could_heart;
      LinearLayout couldHeart = ViewBindings.findChildViewById(rootView, id);
      if (couldHeart == null) {
        break missingId;
      }

      // Lookup order runs from could_heart to update_data; if both high and low were absent, the
      // message would name high because it is checked first.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.heart_des;
      TextView heartDes = ViewBindings.findChildViewById(rootView, id);
      if (heartDes == null) {
        break missingId;
      }

      id = R.id.heart_image;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = R.id.heart_message;
      TextView heartMessage = ViewBindings.findChildViewById(rootView, id);
      if (heartMessage == null) {
        break missingId;
      }

      id = R.id.heart_status;
      TextView heartStatus = ViewBindings.findChildViewById(rootView, id);
      if (heartStatus == null) {
        break missingId;
      }

      id = R.id.heart_text;
      TextView heartText = ViewBindings.findChildViewById(rootView, id);
      if (heartText == null) {
        break missingId;
      }

      id = R.id.heart_value;
      TextView heartValue = ViewBindings.findChildViewById(rootView, id);
      if (heartValue == null) {
        break missingId;
      }

      id = R.id.high;
      LinearLayout high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.local_heart;
      LinearLayout localHeart = ViewBindings.findChildViewById(rootView, id);
      if (localHeart == null) {
        break missingId;
      }

      id = R.id.low;
      LinearLayout low = ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      id = R.id.max_heart;
      TextView maxHeart = ViewBindings.findChildViewById(rootView, id);
      if (maxHeart == null) {
        break missingId;
      }

      id = R.id.min_heart;
      TextView minHeart = ViewBindings.findChildViewById(rootView, id);
      if (minHeart == null) {
        break missingId;
      }

      id = R.id.normal;
      LinearLayout normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.update_data;
      TextView updateData = ViewBindings.findChildViewById(rootView, id);
      if (updateData == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found, so none of the @NonNull fields is null.
      return new HeartEvaluationViewBinding((ConstraintLayout) rootView, couldHeart, header,
          heartDes, heartImage, heartMessage, heartStatus, heartText, heartValue, high, localHeart,
          low, maxHeart, minHeart, normal, updateData);
    }
    // Resolves the failing numeric id to its resource name so the exception says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
