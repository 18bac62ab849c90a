/*
 * Binds activity_vaccin_pan_home_head, whose LinearLayout root must contain one TextView,
 * tvPageTitle. Both inflate variants end in bind. bind returns a binding whose field is non-null,
 * or throws a NullPointerException naming the id if that view is absent.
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

public final class ActivityVaccinPanHomeHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPageTitle;

  private ActivityVaccinPanHomeHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccinPanHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaccinPanHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, because inflating with true would return the parent rather than
    // the root that bind needs; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vaccin_pan_home_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccinPanHomeHeadBinding bind(@NonNull View rootView) {
    // With one view there is no labeled block: a missing tvPageTitle throws directly, with
    // getResourceName's "package:type/entry" name in the message.
    int id = R.id.tvPageTitle;
    TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvPageTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityVaccinPanHomeHeadBinding((LinearLayout) rootView, tvPageTitle);
  }
}
