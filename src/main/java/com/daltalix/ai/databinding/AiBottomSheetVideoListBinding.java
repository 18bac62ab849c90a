/*
 * Binds the ai_bottom_sheet_video_list layout, whose root is a RelativeLayout, to two typed
 * children. inflate passes the root to bind, which looks up name and then rvWebList. bind returns
 * a binding only if both exist; otherwise it throws NullPointerException with the first missing
 * resource name.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class AiBottomSheetVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The name field is bound as a FrameLayout, not a TextView, so text methods are not available on
   * it.
   */
  @NonNull
  public final FrameLayout name;

  @NonNull
  public final RecyclerView rvWebList;

  private AiBottomSheetVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout name, @NonNull RecyclerView rvWebList) {
    this.rootView = rootView;
    this.name = name;
    this.rvWebList = rvWebList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiBottomSheetVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiBottomSheetVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root; attachment, if
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_bottom_sheet_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiBottomSheetVideoListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    missingId: {
      id = R.id.name;
      FrameLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rvWebList;
      RecyclerView rvWebList = ViewBindings.findChildViewById(rootView, id);
      if (rvWebList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new AiBottomSheetVideoListBinding((RelativeLayout) rootView, name, rvWebList);
    }
    // If only rvWebList is absent, id still holds R.id.rvWebList from its check, so that is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
