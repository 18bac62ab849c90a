/*
 * Binds the ai_bottom_sheet_web_list layout, rooted in a LinearLayout, to its close button and its
 * list. inflate hands the inflated root to bind. bind checks btnCloseSheet and then rvWebList, and
 * throws NullPointerException naming the first one not found.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class AiBottomSheetWebListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCloseSheet is an ImageView; the binding holds it but sets no click listener.
   */
  @NonNull
  public final ImageView btnCloseSheet;

  @NonNull
  public final RecyclerView rvWebList;

  private AiBottomSheetWebListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseSheet, @NonNull RecyclerView rvWebList) {
    this.rootView = rootView;
    this.btnCloseSheet = btnCloseSheet;
    this.rvWebList = rvWebList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiBottomSheetWebListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiBottomSheetWebListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind; parent, if given,
    // only shapes LayoutParams.
    View root = inflater.inflate(R.layout.ai_bottom_sheet_web_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiBottomSheetWebListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      id = R.id.btnCloseSheet;
      ImageView btnCloseSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSheet == null) {
        break missingId;
      }

      // rvWebList shares its id with the video list sheet's binding. Each bind searches only under
      // its own root, so the two layouts do not collide.
      id = R.id.rvWebList;
      RecyclerView rvWebList = ViewBindings.findChildViewById(rootView, id);
      if (rvWebList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AiBottomSheetWebListBinding((LinearLayout) rootView, btnCloseSheet, rvWebList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
