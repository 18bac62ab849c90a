/*
 * Binds a one-view layout whose LinearLayout root holds tvInflatableValue. inflate loads
 * R.layout.adapter_inflatable_value and calls bind, which returns the binding when that TextView
 * is found below the root and throws otherwise.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class AdapterInflatableValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInflatableValue;

  private AdapterInflatableValueBinding(@NonNull LinearLayout rootView,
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
  public static AdapterInflatableValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent throws at addView; otherwise the root is
   * attached before bind checks it.
   */
  @NonNull
  public static AdapterInflatableValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_inflatable_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInflatableValueBinding bind(@NonNull View rootView) {
    // The lookup searches only below rootView, and a failure message includes the id's resource
    // name.
    int id = R.id.tvInflatableValue;
    TextView tvInflatableValue = ViewBindings.findChildViewById(rootView, id);
    if (tvInflatableValue == null) {
      throw new NullPointerException("Missing required view with ID: "
              + rootView.getResources().getResourceName(id));
    }

    // The binding keeps rootView as a LinearLayout, which is the type getRoot returns.
    return new AdapterInflatableValueBinding((LinearLayout) rootView, tvInflatableValue);
  }
}
