/*
 * Wraps the activity_vaccin_plan_isusses layout in an object whose typed fields point at its
 * views, so callers never look them up by id themselves. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up each required child in field order and builds the
 * instance only when all four are found; otherwise it throws NullPointerException naming the first
 * missing id. getRoot hands back the RelativeLayout at the top of the tree.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityVaccinPlanIsussesBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the given view to RelativeLayout, so a layout whose top
   * element is of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImg1;

  @NonNull
  public final LinearLayout llLeftImg1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout topView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityVaccinPlanIsussesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leftImg1, @NonNull LinearLayout llLeftImg1,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout topView) {
    this.rootView = rootView;
    this.leftImg1 = leftImg1;
    this.llLeftImg1 = llLeftImg1;
    this.recyclerView = recyclerView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccinPlanIsussesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params for the root;
   * when attachToParent is true the root is added afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ActivityVaccinPlanIsussesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vaccin_plan_isusses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccinPlanIsussesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below with id still naming
    // that view; for example, if ll_leftImg1 is absent, leftImg1 passes, id becomes
    // R.id.ll_leftImg1 and that name is reported. Only a full pass reaches the return.
    missingId: {
      id = R.id.leftImg1;
      ImageView leftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (leftImg1 == null) {
        break missingId;
      }

      id = R.id.ll_leftImg1;
      LinearLayout llLeftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ActivityVaccinPlanIsussesBinding((RelativeLayout) rootView, leftImg1, llLeftImg1,
          recyclerView, topView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
