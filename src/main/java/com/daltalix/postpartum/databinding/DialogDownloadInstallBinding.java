/*
 * Inflates dialog_download_install or binds an existing view of it, keeping only the
 * ConstraintLayout root, which getRoot hands back; no children are looked up.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.postpartum.R;

public final class DialogDownloadInstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogDownloadInstallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand only when asked; a null parent with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.dialog_download_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadInstallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException; a null
    // root was rejected just above.
    return new DialogDownloadInstallBinding((ConstraintLayout) rootView);
  }
}
