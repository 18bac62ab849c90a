/*
 * Wraps the fragment_knowledge_viewpage layout: a ConstraintLayout root containing a
 * SlidingTabLayout, a ViewPager and two plain Views. inflate builds the tree and hands it to bind.
 * bind resolves the four children by id in a fixed order and either returns a binding with all of
 * them set or throws a NullPointerException naming the first id it did not find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.daltalix.fhrinstruments.R;

public final class FragmentKnowledgeViewpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewRe;

  private FragmentKnowledgeViewpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull View statusBar,
      @NonNull ViewPager viewPager, @NonNull View viewRe) {
    this.rootView = rootView;
    this.slidingTabLayout = slidingTabLayout;
    this.statusBar = statusBar;
    this.viewPager = viewPager;
    this.viewRe = viewRe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnowledgeViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnowledgeViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_knowledge_viewpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentKnowledgeViewpageBinding.bind(root);
  }

  @NonNull
  public static FragmentKnowledgeViewpageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      // The lookup uses the id status_bar for the field statusBar, and view_pager for viewPager
      // below. The other two fields share their id's spelling, so these are the lines to change if
      // the ids are renamed.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view under view_pager must be a ViewPager. A view of another type throws a
      // ClassCastException here, not the missing-view exception.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewRe;
      View viewRe = ViewBindings.findChildViewById(rootView, id);
      if (viewRe == null) {
        break missingId;
      }

      return new FragmentKnowledgeViewpageBinding((ConstraintLayout) rootView, slidingTabLayout,
          statusBar, viewPager, viewRe);
    }
    // For example, a layout without viewRe is reported as text ending in id/viewRe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
