/*
 * Gives typed access to activity_home_beiyun_good_pregnancy_calendar: a LinearLayout root with two
 * RecyclerViews, two TextViews, two ImageViews, a nested LinearLayout and a FrameLayout. Both
 * inflate overloads end in bind, which checks eight ids in order and builds the instance only when
 * every one is present. If any is absent it throws NullPointerException naming the first missing
 * id. The fields are final and set only by the private constructor, so a binding always holds all
 * eight views.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityHomeBeiyunGoodPregnancyCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view under btnGoToday must be a TextView or a subclass; the lookup's
   * assignment casts to it.
   */
  @NonNull
  public final TextView btnGoToday;

  /**
   * calendarRecyclerView and recyclerView come from two different ids, calendarRecyclerView and
   * recyclerView, so each can have its own adapter.
   */
  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView leftImg1;

  /**
   * llLeftImg1 and leftImg1 come from separate ids, ll_leftImg1 and leftImg1, and are held as two
   * separate fields.
   */
  @NonNull
  public final LinearLayout llLeftImg1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final FrameLayout topView;

  private ActivityHomeBeiyunGoodPregnancyCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoToday, @NonNull RecyclerView calendarRecyclerView,
      @NonNull ImageView ivSelect, @NonNull ImageView leftImg1, @NonNull LinearLayout llLeftImg1,
      @NonNull RecyclerView recyclerView, @NonNull TextView rightText,
      @NonNull FrameLayout topView) {
    this.rootView = rootView;
    this.btnGoToday = btnGoToday;
    this.calendarRecyclerView = calendarRecyclerView;
    this.ivSelect = ivSelect;
    this.leftImg1 = leftImg1;
    this.llLeftImg1 = llLeftImg1;
    this.recyclerView = recyclerView;
    this.rightText = rightText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBeiyunGoodPregnancyCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBeiyunGoodPregnancyCalendarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and the root is added here only when asked, so bind receives
    // the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_beiyun_good_pregnancy_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBeiyunGoodPregnancyCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the missing view. The
    // search order is fixed, so if leftImg1 and topView are both absent, only leftImg1 is
    // reported.
    missingId: {
      id = R.id.btnGoToday;
      TextView btnGoToday = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToday == null) {
        break missingId;
      }

      id = R.id.calendarRecyclerView;
      RecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.leftImg1;
      ImageView leftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (leftImg1 == null) {
        break missingId;
      }

      id = R.id.ll_leftImg1;
      // The generic lookup casts on assignment, so a view under ll_leftImg1 that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout llLeftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root class fails here even when all eight
      // children are present.
      return new ActivityHomeBeiyunGoodPregnancyCalendarBinding((LinearLayout) rootView, btnGoToday,
          calendarRecyclerView, ivSelect, leftImg1, llLeftImg1, recyclerView, rightText, topView);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name, so
    // the message names the view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
