/*
 * Builds a typed holder for the views of the fetal_movement_suspend layout. inflate creates the
 * layout and passes its root to bind, which looks up six child views by id in order and stops at
 * the first one missing. When all six are found, bind returns a holder with final fields for an
 * inner layout, an image, two FontPaddingTextView counters and two text views; getRoot returns the
 * ConstraintLayout root. A missing id throws a NullPointerException naming that resource.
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
import com.daltalix.fhrinstruments.shoppingmall.view.FontPaddingTextView;

public final class FetalMovementSuspendBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; it is separate from conLayout, which
   * is looked up below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FontPaddingTextView tvNum;

  @NonNull
  public final FontPaddingTextView tvNums;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind once every view is known to be non-null.
   */
  private FetalMovementSuspendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conLayout, @NonNull ImageView img,
      @NonNull FontPaddingTextView tvNum, @NonNull FontPaddingTextView tvNums,
      @NonNull TextView tvText, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.conLayout = conLayout;
    this.img = img;
    this.tvNum = tvNum;
    this.tvNums = tvNums;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetalMovementSuspendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetalMovementSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; the parent only supplies
    // layout parameters. A true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fetal_movement_suspend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetalMovementSuspendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.conLayout;
      ConstraintLayout conLayout = ViewBindings.findChildViewById(rootView, id);
      if (conLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvNum;
      // If a view with this id is not a FontPaddingTextView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      FontPaddingTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvNums;
      FontPaddingTextView tvNums = ViewBindings.findChildViewById(rootView, id);
      if (tvNums == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Unlike the other ids in this method, this one is snake_case, so tvTime is bound from
      // tv_time, and a rename on either side must keep that pairing.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FetalMovementSuspendBinding((ConstraintLayout) rootView, conLayout, img, tvNum,
          tvNums, tvText, tvTime);
    }
    // If img and tv_time are both missing, the lookups stop at img, so the message names img
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
