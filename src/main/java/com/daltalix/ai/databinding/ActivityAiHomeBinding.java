/*
 * Holds typed references to the views of the activity_ai_home layout. inflate builds the view tree
 * and hands it to bind, which finds each required child by ID in a fixed order and either builds
 * the binding or throws naming the first ID it could not find. Callers then reach the views
 * through the public fields and getRoot.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltalix.ai.R;

public final class ActivityAiHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FrameLayout flTab0;

  @NonNull
  public final FrameLayout flTab1;

  @NonNull
  public final ImageView ivTab0;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final FrameLayout leftMenu;

  @NonNull
  public final FrameLayout rightAdd;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvTab0;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private, so instances come only from bind after every required view was found.
   */
  private ActivityAiHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView,
      @NonNull FrameLayout flTab0, @NonNull FrameLayout flTab1, @NonNull ImageView ivTab0,
      @NonNull ImageView ivTab1, @NonNull FrameLayout leftMenu, @NonNull FrameLayout rightAdd,
      @NonNull LinearLayout topView, @NonNull TextView tvTab0, @NonNull TextView tvTab1,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.flTab0 = flTab0;
    this.flTab1 = flTab1;
    this.ivTab0 = ivTab0;
    this.ivTab1 = ivTab1;
    this.leftMenu = leftMenu;
    this.rightAdd = rightAdd;
    this.topView = topView;
    this.tvTab0 = tvTab0;
    this.tvTab1 = tvTab1;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params declared on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it; attaching is
    // done separately below so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ai_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout before any lookup, so a root of another class throws
   * ClassCastException at once; it serves as contentView rather than being looked up by ID.
   */
  @NonNull
  public static ActivityAiHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout contentView = (LinearLayout) rootView;
    int id;
    // Lookups run in alphabetical field order and stop at the first null; e.g. if iv_tab1 and vp
    // are both absent, the error names iv_tab1 only. Only the return at the end of this block
    // leaves it normally.
    missingId: {
      id = R.id.fl_tab0;
      FrameLayout flTab0 = ViewBindings.findChildViewById(rootView, id);
      if (flTab0 == null) {
        break missingId;
      }

      id = R.id.fl_tab1;
      FrameLayout flTab1 = ViewBindings.findChildViewById(rootView, id);
      if (flTab1 == null) {
        break missingId;
      }

      id = R.id.iv_tab0;
      ImageView ivTab0 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab0 == null) {
        break missingId;
      }

      id = R.id.iv_tab1;
      ImageView ivTab1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab1 == null) {
        break missingId;
      }

      id = R.id.leftMenu;
      FrameLayout leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.rightAdd;
      FrameLayout rightAdd = ViewBindings.findChildViewById(rootView, id);
      if (rightAdd == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_tab0;
      TextView tvTab0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab0 == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityAiHomeBinding((LinearLayout) rootView, contentView, flTab0, flTab1, ivTab0,
          ivTab1, leftMenu, rightAdd, topView, tvTab0, tvTab1, vp);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required ID fails here at bind time instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
