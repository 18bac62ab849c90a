/*
 * Binds activity_new_check_plan_layout to typed fields: a TabLayout over a ViewPager2, an image, a
 * manager row with its text, and a bottom bar with its text. inflate builds the tree and calls
 * bind, which resolves the seven children one by one in the order the fields are declared. It
 * constructs the binding only when none of them is null. The first missing child aborts the chain
 * and its resource name goes into a NullPointerException message, and the root must be a
 * ConstraintLayout.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.daltalix.fhrinstruments.R;

public final class ActivityNewCheckPlanLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCon;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LinearLayout managerCon;

  @NonNull
  public final TextView managerTv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; its only caller is bind, after all seven lookups have succeeded.
   */
  private ActivityNewCheckPlanLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCon, @NonNull ImageView imgView,
      @NonNull LinearLayout managerCon, @NonNull TextView managerTv, @NonNull TabLayout tabLayout,
      @NonNull TextView tvBottom, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomCon = bottomCon;
    this.imgView = imgView;
    this.managerCon = managerCon;
    this.managerTv = managerTv;
    this.tabLayout = tabLayout;
    this.tvBottom = tvBottom;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent, so the layout root's own layout_
   * attributes get no parent to be applied against and the view stays detached.
   */
  @NonNull
  public static ActivityNewCheckPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCheckPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent, and
    // that root is what bind casts and searches.
    View root = inflater.inflate(R.layout.activity_new_check_plan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCheckPlanLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The seven checks run in sequence. For example, if managerTv and tvBottom are both absent,
    // the break at managerTv leaves id as R.id.managerTv and tvBottom is never examined.
    missingId: {
      id = R.id.bottomCon;
      ConstraintLayout bottomCon = ViewBindings.findChildViewById(rootView, id);
      if (bottomCon == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.managerCon;
      LinearLayout managerCon = ViewBindings.findChildViewById(rootView, id);
      if (managerCon == null) {
        break missingId;
      }

      id = R.id.managerTv;
      TextView managerTv = ViewBindings.findChildViewById(rootView, id);
      if (managerTv == null) {
        break missingId;
      }

      // The layout id is tab_layout while the field is tabLayout, so renaming the id in the layout
      // means changing this constant too.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityNewCheckPlanLayoutBinding((ConstraintLayout) rootView, bottomCon,
          imgView, managerCon, managerTv, tabLayout, tvBottom, viewPager);
    }
    // getResourceName turns the integer id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
