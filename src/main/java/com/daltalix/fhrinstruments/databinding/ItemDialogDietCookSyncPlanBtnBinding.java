/*
 * Binds the item_dialog_diet_cook_sync_plan_btn layout, a LinearLayout whose single required child
 * is the btnSave TextView. inflate creates the root unattached, optionally adds it to the parent,
 * and calls bind. bind either finds btnSave or throws.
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

public final class ItemDialogDietCookSyncPlanBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  private ItemDialogDietCookSyncPlanBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDietCookSyncPlanBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDietCookSyncPlanBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated LinearLayout rather than parent. Attaching is left
    // to the addView call that follows.
    View root = inflater.inflate(R.layout.item_dialog_diet_cook_sync_plan_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDietCookSyncPlanBtnBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the labelled block gives a missing btnSave the same error path as
    // the larger layouts, reporting its resource name.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new ItemDialogDietCookSyncPlanBtnBinding((LinearLayout) rootView, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
