/*
 * Gives typed access to the dialog_add_diet_save_time layout: three TextViews plus a
 * ConstraintLayout Group, all under a ConstraintLayout root. Both inflate overloads end in bind;
 * the shorter one passes a null parent and no attachment. bind looks up the five IDs in order and
 * throws on the first one that is absent. The fields are final and are set once by the private
 * constructor.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogAddDietSaveTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSaveTime;

  /**
   * A ConstraintLayout Group is a helper that does not draw itself; changing its visibility or
   * elevation applies to the views it references in the layout.
   */
  @NonNull
  public final Group btnSelectTime;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDietTime;

  @NonNull
  public final TextView tvTitle;

  private DialogAddDietSaveTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSaveTime, @NonNull Group btnSelectTime, @NonNull TextView tv1,
      @NonNull TextView tvDietTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSaveTime = btnSaveTime;
    this.btnSelectTime = btnSelectTime;
    this.tv1 = tv1;
    this.tvDietTime = tvDietTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDietSaveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDietSaveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. With false here, the call returns the
    // layout root instead of parent, and the later addView does the attaching.
    View root = inflater.inflate(R.layout.dialog_add_diet_save_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDietSaveTimeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnSaveTime;
      TextView btnSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTime == null) {
        break missingId;
      }

      id = R.id.btnSelectTime;
      // The view registered under this ID must be a Group; the assignment casts it, so any other
      // class fails with ClassCastException.
      Group btnSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectTime == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvDietTime;
      TextView tvDietTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDietTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAddDietSaveTimeBinding((ConstraintLayout) rootView, btnSaveTime,
          btnSelectTime, tv1, tvDietTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
