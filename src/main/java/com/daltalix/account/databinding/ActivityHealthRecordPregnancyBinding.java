/*
 * Typed access to the views of the activity_health_record_pregnancy layout: the tab row and the
 * pager. inflate builds the tree and passes it to bind. bind finds both views by id in order and
 * throws, naming the first missing id, before any instance exists. A returned binding therefore
 * always holds both views.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltalix.account.R;
import com.daltalix.common.widget.MyTabLayout;

/**
 * Views of activity_health_record_pregnancy: the tab row and the pager of record pages it drives.
 */
public final class ActivityHealthRecordPregnancyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MyTabLayout, so the view with id tab_layout must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyTabLayout tabLayout;

  /**
   * Typed as ViewPager2, so swapping the layout to another pager class breaks bind the same way.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHealthRecordPregnancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthRecordPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthRecordPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_health_record_pregnancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthRecordPregnancyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.tab_layout;
      MyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityHealthRecordPregnancyBinding((ConstraintLayout) rootView, tabLayout,
          viewPager);
    }
    // getResourceName turns the int id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
