/*
 * Wraps the bloodsugar_dialog_item layout so callers reach its icon, name text and extra view
 * through typed fields instead of repeated lookups. Callers either inflate the layout through one
 * of the two inflate methods, both of which end in bind, or hand an already inflated root to bind
 * directly. bind resolves the three children once, and the instance then just holds those
 * references.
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

import com.daltalix.fhrinstruments.R;

public final class BloodsugarDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconviewReport;

  @NonNull
  public final TextView nameviewReport;

  @NonNull
  public final View viewviewReport;

  private BloodsugarDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconviewReport, @NonNull TextView nameviewReport,
      @NonNull View viewviewReport) {
    this.rootView = rootView;
    this.iconviewReport = iconviewReport;
    this.nameviewReport = nameviewReport;
    this.viewviewReport = viewviewReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodsugarDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodsugarDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root's layout params from it. Passing false keeps
    // the root detached, so attachment happens only in the next step.
    View root = inflater.inflate(R.layout.bloodsugar_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodsugarDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names the first missing
    // view; for example, without nameviewReport the message ends with that id's resource name in
    // package:id/nameviewReport form.
    missingId: {
      id = R.id.iconviewReport;
      ImageView iconviewReport = rootView.findViewById(id);
      if (iconviewReport == null) {
        break missingId;
      }

      id = R.id.nameviewReport;
      TextView nameviewReport = rootView.findViewById(id);
      if (nameviewReport == null) {
        break missingId;
      }

      id = R.id.viewviewReport;
      View viewviewReport = rootView.findViewById(id);
      if (viewviewReport == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new BloodsugarDialogItemBinding((ConstraintLayout) rootView, iconviewReport,
          nameviewReport, viewviewReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
