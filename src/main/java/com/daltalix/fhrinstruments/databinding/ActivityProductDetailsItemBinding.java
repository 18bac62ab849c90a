/*
 * Binds the activity_product_details_item layout, whose root must be a RelativeLayout, to typed
 * fields. inflate creates the root and passes it to bind. bind finds checkbox, must_have,
 * qmuiradiusImageview and recyclerView below it in that order and throws a NullPointerException
 * naming the first one absent. reBack is not looked up but is the root itself, so reBack and
 * getRoot() give the same object.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ActivityProductDetailsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView mustHave;

  /**
   * QMUIRadiusImageView from the QMUI library. bind fails with ClassCastException if the view
   * under this id is of another class.
   */
  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  @NonNull
  public final RelativeLayout reBack;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityProductDetailsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkbox, @NonNull TextView mustHave,
      @NonNull QMUIRadiusImageView qmuiradiusImageview, @NonNull RelativeLayout reBack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.mustHave = mustHave;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.reBack = reBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of parent, which is what bind needs;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_product_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.must_have;
      TextView mustHave = ViewBindings.findChildViewById(rootView, id);
      if (mustHave == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageview;
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      // Takes the root itself instead of searching, because findChildViewById skips rootView and
      // so a lookup could not return it. This step needs no id and cannot trigger the throw.
      RelativeLayout reBack = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView appears twice, as the root and as reBack, and both are the same RelativeLayout.
      return new ActivityProductDetailsItemBinding((RelativeLayout) rootView, checkbox, mustHave,
          qmuiradiusImageview, reBack, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
