/*
 * Binds an EditText, a title TextView and a plain View from the activity_custom_edit_item layout.
 * Its root is a LinearLayout, unlike the ConstraintLayout roots of the other bindings here.
 * inflate and bind follow the same pattern: inflate the layout, then resolve each id beneath the
 * root and throw on the first one missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityCustomEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private ActivityCustomEditItemBinding(@NonNull LinearLayout rootView, @NonNull EditText edText,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.edText = edText;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters for the root. When attachToParent is true, the root is added
   * to parent, which must then be non-null.
   */
  @NonNull
  public static ActivityCustomEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custom_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomEditItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run edText, tvTitle, view, so the first of these that is absent is the one named
      // in the exception.
      id = R.id.edText;
      EditText edText = ViewBindings.findChildViewById(rootView, id);
      if (edText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting to LinearLayout matches getRoot's return type; any other root type fails here.
      return new ActivityCustomEditItemBinding((LinearLayout) rootView, edText, tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
