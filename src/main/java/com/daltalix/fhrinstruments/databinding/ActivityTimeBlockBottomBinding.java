/*
 * Holds the single bgLayout child of the activity_time_block_bottom layout, found beneath a
 * LinearLayout root. The inflate overloads create the tree and delegate to bind. bind either
 * returns a binding with both references set or throws an exception naming the missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityTimeBlockBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgLayout;

  private ActivityTimeBlockBottomBinding(@NonNull LinearLayout rootView,
      @NonNull View bgLayout) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeBlockBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is passed and nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeBlockBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attachment, when asked
    // for, is the addView below.
    View root = inflater.inflate(R.layout.activity_time_block_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeBlockBottomBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, a break here can only mean bgLayout was not found.
    missingId: {
      id = R.id.bgLayout;
      View bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityTimeBlockBottomBinding((LinearLayout) rootView, bgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
