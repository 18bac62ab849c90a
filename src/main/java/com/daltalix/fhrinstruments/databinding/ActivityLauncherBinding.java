/*
 * Wraps the inflated activity_launcher layout without binding any child views, so getRoot is the
 * only way into its view tree. The root is kept as a plain View, so no cast is needed and any root
 * type is accepted.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityLauncherBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation bind performs. It throws a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookups or casts are done, so any non-null view produces a binding.
    return new ActivityLauncherBinding(rootView);
  }
}
