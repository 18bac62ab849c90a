/*
 * Binds the fragment_home_one layout, whose CoordinatorLayout root is also exposed as rcClContent
 * next to a single FrameLayout bottom sheet. inflate builds the tree and passes it to bind. bind
 * looks up only the bottom sheet, reuses the root for the second field, and throws a
 * NullPointerException naming the id if the sheet is missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class FragmentHomeOneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContent;

  @NonNull
  public final CoordinatorLayout rcClContent;

  private FragmentHomeOneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheetContent, @NonNull CoordinatorLayout rcClContent) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.rcClContent = rcClContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeOneBinding bind(@NonNull View rootView) {
    // Only one id is looked up, so only bottomSheetContent can appear in a missing-view message.
    int id;
    missingId: {
      id = R.id.bottomSheetContent;
      FrameLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      // No lookup is needed because this id belongs to the root itself; rcClContent and getRoot()
      // are always the same object, and the cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout rcClContent = (CoordinatorLayout) rootView;

      return new FragmentHomeOneBinding((CoordinatorLayout) rootView, bottomSheetContent,
          rcClContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
