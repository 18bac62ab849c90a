/*
 * Binds activity_vaccin_pan_home_footer, whose LinearLayout root must contain one TextView,
 * btnConfirm. Both inflate variants end in bind. bind returns a binding whose field is non-null,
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

public final class ActivityVaccinPanHomeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  private ActivityVaccinPanHomeFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccinPanHomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaccinPanHomeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, because inflating with true would return the parent rather than
    // the root that bind needs; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vaccin_pan_home_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccinPanHomeFooterBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block: the check throws at once, using
    // getResourceName's "package:type/entry" form of R.id.btnConfirm.
    int id = R.id.btnConfirm;
    TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
    if (btnConfirm == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityVaccinPanHomeFooterBinding((LinearLayout) rootView, btnConfirm);
  }
}
