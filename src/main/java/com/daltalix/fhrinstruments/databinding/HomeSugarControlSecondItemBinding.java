/*
 * Gives typed access to the home_sugar_control_second_item layout, a LinearLayout root with a
 * single required TextView. The inflate methods inflate the layout and pass the root to bind,
 * which throws a NullPointerException naming tvTitle if that child is absent.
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

public final class HomeSugarControlSecondItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private HomeSugarControlSecondItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSugarControlSecondItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSugarControlSecondItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_sugar_control_second_item, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, and requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSugarControlSecondItemBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the id of the first missing one is reported.
    int id;
    missingId: {
      // There is only one lookup, so a break here means tvTitle is the id reported.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new HomeSugarControlSecondItemBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
