/*
 * Gives typed access to activity_growth_tutorial: a ConstraintLayout root, a FrameLayout, a
 * status-bar View and an included layout. bind finds the three children by id, then wraps the view
 * found under topConlayout in an ActivityTopviewBinding, so callers reach the included layout's
 * views through that nested binding and not as plain views. Both inflate overloads end in bind,
 * and the private constructor is its only way to build an instance.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityGrowthTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ActivityTopviewBinding topConlayout;

  private ActivityGrowthTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull View statusBar,
      @NonNull ActivityTopviewBinding topConlayout) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.statusBar = statusBar;
    this.topConlayout = topConlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrowthTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places getRoot() in the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrowthTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and attachment happens here only on request, so bind always
    // sees the layout's own root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_growth_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrowthTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup so a break leaves it holding the first id that was not found.
    missingId: {
      id = R.id.fragmentLayout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // This id marks the root of the included layout, found here as a plain View.
      id = R.id.topConlayout;
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // The wrap runs only after the null check, so ActivityTopviewBinding.bind is never handed
      // null.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      return new ActivityGrowthTutorialBinding((ConstraintLayout) rootView, fragmentLayout,
          statusBar, binding_topConlayout);
    }
    // Reached only by a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
