/*
 * Gives typed access to the views of the message-history layout: a LinearLayout root holding a
 * SmartRefreshLayout, a TabLayout and a ViewPager2. Both inflate overloads end in bind. bind looks
 * up each required child by id and builds the instance only if all three are found; otherwise it
 * throws, naming the first id it could not find.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.daltalix.im.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMessageHistoryLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns the whole inflated tree with
   * the three public fields inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMessageHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied and the view is attached
    // nowhere, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the view is added by hand below only on
    // request; a non-null parent still supplies layout params. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_message_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageHistoryLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so when a lookup fails and control breaks out of the
    // labeled block, it still names the missing view.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      // Lookups run in a fixed order and stop at the first null; if refresh_layout and tab_layout
      // were both absent, only refresh_layout would be reported.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityMessageHistoryLayoutBinding((LinearLayout) rootView, refreshLayout,
          tabLayout, viewPager);
    }
    // Reached only through a break. It turns the numeric id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
