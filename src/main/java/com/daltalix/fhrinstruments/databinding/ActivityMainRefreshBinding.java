/*
 * Binds the activity_main_refresh layout, rooted at a ConstraintLayout, which uses the same
 * bottomBarLayout and contentFl ids as activity_main plus two LinearLayouts and a TextView.
 * Callers get a binding from inflate, which reads the layout and forwards its root, or from bind
 * on an existing root. bind resolves five ids in declaration order and constructs the object only
 * when every one is present.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaychan.library.BottomBarLayout;
import com.daltalix.fhrinstruments.R;

public final class ActivityMainRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBarContainer;

  @NonNull
  public final BottomBarLayout bottomBarLayout;

  @NonNull
  public final LinearLayout bottomBarSpace;

  @NonNull
  public final FrameLayout contentFl;

  /**
   * TextView under floatIconLabel, looked up last, so it is reported missing only when the other
   * four were found.
   */
  @NonNull
  public final TextView floatIconLabel;

  /**
   * Private so instances come only from bind, which has checked each argument for null first.
   */
  private ActivityMainRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBarContainer, @NonNull BottomBarLayout bottomBarLayout,
      @NonNull LinearLayout bottomBarSpace, @NonNull FrameLayout contentFl,
      @NonNull TextView floatIconLabel) {
    this.rootView = rootView;
    this.bottomBarContainer = bottomBarContainer;
    this.bottomBarLayout = bottomBarLayout;
    this.bottomBarSpace = bottomBarSpace;
    this.contentFl = contentFl;
    this.floatIconLabel = floatIconLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; the root then has no layout params from a parent until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_refresh, parent, false);
    if (attachToParent) {
      // Added with addView after inflation rather than by the inflater; parent must be non-null
      // here or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainRefreshBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bottomBarContainer;
      LinearLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }

      id = R.id.bottomBarLayout;
      BottomBarLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomBarSpace;
      LinearLayout bottomBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarSpace == null) {
        break missingId;
      }

      id = R.id.contentFl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.floatIconLabel;
      TextView floatIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (floatIconLabel == null) {
        break missingId;
      }

      return new ActivityMainRefreshBinding((ConstraintLayout) rootView, bottomBarContainer,
          bottomBarLayout, bottomBarSpace, contentFl, floatIconLabel);
    }
    // id holds whichever of the five was tried last, for example R.id.bottomBarSpace when the
    // first two exist but it does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
