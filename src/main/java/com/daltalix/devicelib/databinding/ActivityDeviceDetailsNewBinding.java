/*
 * Binds the activity_device_details_new layout to a holder whose only named view is the content
 * web view under a ConstraintLayout root. Both inflate methods build the view tree and then pass
 * its root to bind. bind can also be called directly on a root that is already inflated. bind
 * returns a holder only when the content view is found, and otherwise throws naming the id.
 */
package com.daltalix.devicelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.devicelib.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityDeviceDetailsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView content;

  /**
   * The constructor is private, so a holder only comes from bind, after content has been checked
   * for null.
   */
  private ActivityDeviceDetailsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false lets the inflater take layout params from the parent
    // without adding the view yet. When attachToParent is true, parent must not be null, or
    // addView below throws.
    View root = inflater.inflate(R.layout.activity_device_details_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailsNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, named in the error when that view is missing.
    int id;
    // Leaving this labeled block is the only way to reach the throw. A successful lookup returns
    // from inside it.
    missingId: {
      id = R.id.content;
      WebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, not the missing-view error.
      return new ActivityDeviceDetailsNewBinding((ConstraintLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
