/*
 * Binds the activity_my_contract_input_info layout, a LinearLayout root with two TextViews
 * (btnClear, btnConfirm) and a RecyclerView. inflate builds the tree and passes it to bind. bind
 * finds the three children in that order and builds the binding only when all are present.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityMyContractInputInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so callers get only the TextView API for btnClear and
   * btnConfirm.
   */
  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is the only caller, so every field is non-null.
   */
  private ActivityMyContractInputInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClear, @NonNull TextView btnConfirm,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyContractInputInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyContractInputInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand only when requested. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_my_contract_input_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyContractInputInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The first missing child breaks out with id set to its resource, for example btnConfirm if
    // only that view is absent.
    missingId: {
      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMyContractInputInfoBinding((LinearLayout) rootView, btnClear, btnConfirm,
          recyclerView);
    }
    // The message carries the resource name, not the raw integer id, so the missing view can be
    // identified from a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
