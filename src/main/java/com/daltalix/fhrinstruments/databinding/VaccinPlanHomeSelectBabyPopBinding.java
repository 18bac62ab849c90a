/*
 * Binds the vaccin_plan_home_select_baby_pop layout: inflate builds the view tree and optionally
 * attaches it, then bind resolves a close TextView, a LinearLayout and a RecyclerView by ID.
 * Unlike the other views, parentContent is not looked up; it is the root itself, so parentContent
 * and getRoot() return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class VaccinPlanHomeSelectBabyPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClosePop;

  @NonNull
  public final LinearLayout content;

  /**
   * Same instance as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout parentContent;

  @NonNull
  public final RecyclerView recyclerViewPop;

  private VaccinPlanHomeSelectBabyPopBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnClosePop, @NonNull LinearLayout content,
      @NonNull FrameLayout parentContent, @NonNull RecyclerView recyclerViewPop) {
    this.rootView = rootView;
    this.btnClosePop = btnClosePop;
    this.content = content;
    this.parentContent = parentContent;
    this.recyclerViewPop = recyclerViewPop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaccinPlanHomeSelectBabyPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaccinPlanHomeSelectBabyPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater uses the parent only for layout params here; addView below does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vaccin_plan_home_select_baby_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first absent ID in the order written, so an absent btnClosePop is reported
   * even if recyclerViewPop is also absent.
   */
  @NonNull
  public static VaccinPlanHomeSelectBabyPopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btnClosePop;
      TextView btnClosePop = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePop == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it has no null check; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout parentContent = (FrameLayout) rootView;

      id = R.id.recyclerViewPop;
      RecyclerView recyclerViewPop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPop == null) {
        break missingId;
      }

      return new VaccinPlanHomeSelectBabyPopBinding((FrameLayout) rootView, btnClosePop, content,
          parentContent, recyclerViewPop);
    }
    // The resource name, such as one ending in id/content, replaces the bare int in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
