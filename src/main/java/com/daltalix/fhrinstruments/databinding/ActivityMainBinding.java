/*
 * Binds the activity_main layout: a LinearLayout root holding a BottomBarLayout from the chaychan
 * library and a FrameLayout. inflate reads the layout and hands the root to bind, which looks up
 * bottomBarLayout, then contentFl, and throws on the first one missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaychan.library.BottomBarLayout;
import com.daltalix.fhrinstruments.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomBarLayout bottomBarLayout;

  /**
   * FrameLayout under contentFl; the binding only holds the reference and adds nothing to it.
   */
  @NonNull
  public final FrameLayout contentFl;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomBarLayout bottomBarLayout, @NonNull FrameLayout contentFl) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.contentFl = contentFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own LinearLayout root
    // even when a parent is given; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bottomBarLayout;
      BottomBarLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.contentFl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a LinearLayout; a root of another type fails
      // here with ClassCastException even when both lookups succeeded.
      return new ActivityMainBinding((LinearLayout) rootView, bottomBarLayout, contentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
