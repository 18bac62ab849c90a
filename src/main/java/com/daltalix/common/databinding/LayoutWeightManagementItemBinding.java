/*
 * Wraps layout_weight_management_item, a LinearLayout root holding three TextViews: dialogBiao,
 * dialogTai and dialogTime. inflate produces the tree and hands its root to bind, which fills the
 * fields by id and throws if any view is absent. The resulting object gives direct, typed access
 * to each view without further lookups.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.R;

public final class LayoutWeightManagementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBiao;

  @NonNull
  public final TextView dialogTai;

  @NonNull
  public final TextView dialogTime;

  /**
   * Called only from bind once all three views are found, so each field is non-null.
   */
  private LayoutWeightManagementItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBiao, @NonNull TextView dialogTai, @NonNull TextView dialogTime) {
    this.rootView = rootView;
    this.dialogBiao = dialogBiao;
    this.dialogTai = dialogTai;
    this.dialogTime = dialogTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeightManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeightManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. When attachToParent is true, the addView below attaches
    // the root, so parent must not be null then.
    View root = inflater.inflate(R.layout.layout_weight_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeightManagementItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go biao, tai, time and stop at the first miss. For example, if dialog_biao is found
    // but dialog_tai and dialog_time are both absent, the break happens with id set to
    // R.id.dialog_tai, and only dialog_tai is named.
    missingId: {
      id = R.id.dialog_biao;
      TextView dialogBiao = rootView.findViewById(id);
      if (dialogBiao == null) {
        break missingId;
      }

      id = R.id.dialog_tai;
      TextView dialogTai = rootView.findViewById(id);
      if (dialogTai == null) {
        break missingId;
      }

      id = R.id.dialog_time;
      TextView dialogTime = rootView.findViewById(id);
      if (dialogTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutWeightManagementItemBinding((LinearLayout) rootView, dialogBiao, dialogTai,
          dialogTime);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
