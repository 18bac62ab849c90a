/*
 * Binds the adapter_inflatable_value_new layout, a LinearLayout root holding one TextView,
 * tvInflatableValue; inflate builds the view and passes it to bind, which checks for that single
 * child before the private constructor stores both references.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.postpartum.R;

public final class AdapterInflatableValueNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInflatableValue;

  private AdapterInflatableValueNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInflatableValue) {
    this.rootView = rootView;
    this.tvInflatableValue = tvInflatableValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInflatableValueNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInflatableValueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_inflatable_value_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInflatableValueNewBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; the id is checked directly and the
    // exception is thrown on the spot.
    int id = R.id.tvInflatableValue;
    TextView tvInflatableValue = ViewBindings.findChildViewById(rootView, id);
    if (tvInflatableValue == null) {
      // Builds the message from the full resource name of tvInflatableValue, so a layout lacking
      // that id fails here instead of yielding a null field.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterInflatableValueNewBinding((LinearLayout) rootView, tvInflatableValue);
  }
}
