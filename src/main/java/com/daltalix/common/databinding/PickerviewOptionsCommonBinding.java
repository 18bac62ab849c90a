/*
 * Binds the views of the pickerview_options_common layout to typed fields. inflate builds the tree
 * from the layout resource and hands its root to bind, which finds each required child by id and
 * passes them all to the private constructor. The root must be a LinearLayout and all seven
 * children must exist, or bind throws before any binding is made. Callers that already hold an
 * inflated tree may call bind directly.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.daltalix.common.R;

public final class PickerviewOptionsCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imaClose;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final Button tvFinish;

  @NonNull
  public final TextView tvTitle;

  private PickerviewOptionsCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imaClose, @NonNull WheelView options1, @NonNull WheelView options2,
      @NonNull WheelView options3, @NonNull LinearLayout optionspicker, @NonNull Button tvFinish,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imaClose = imaClose;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerviewOptionsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewOptionsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it.
    // attachToRoot stays false so the call returns the inflated root, not the parent, and
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.pickerview_options_common, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewOptionsCommonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id just tried,
    // so the single throw below serves every child. If options2 is absent, id is R.id.options2
    // when control leaves.
    missingId: {
      id = R.id.imaClose;
      ImageView imaClose = ViewBindings.findChildViewById(rootView, id);
      if (imaClose == null) {
        break missingId;
      }

      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      Button tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PickerviewOptionsCommonBinding((LinearLayout) rootView, imaClose, options1,
          options2, options3, optionspicker, tvFinish, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
