/*
 * Gives typed access to the file-preview layout: a ConstraintLayout root with a Group, a
 * FrameLayout, a ProgressBar and a TextView. The inflate overloads create the view tree and pass
 * it to bind. bind finds the four children in order and either builds the binding or throws,
 * naming the first missing id.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ActivityPreviewFileLayoutBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the root of the inflated tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper, not a container: visibility or elevation set on it
   * applies to every view it references.
   */
  @NonNull
  public final Group downloadGroup;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  private ActivityPreviewFileLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group downloadGroup, @NonNull FrameLayout flContent,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.downloadGroup = downloadGroup;
    this.flContent = flContent;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case, then adds the root to parent only when asked;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_preview_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewFileLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.download_group;
      // Lookup order is download_group, fl_content, progress_bar, tv_progress; the first absent
      // one is the only one reported.
      Group downloadGroup = ViewBindings.findChildViewById(rootView, id);
      if (downloadGroup == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new ActivityPreviewFileLayoutBinding((ConstraintLayout) rootView, downloadGroup,
          flContent, progressBar, tvProgress);
    }
    // Only a break from the labeled block leads here; the id's resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
