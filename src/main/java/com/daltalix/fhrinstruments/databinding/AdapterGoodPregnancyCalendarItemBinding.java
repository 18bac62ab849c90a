/*
 * Gives typed access to the three views of a calendar item layout whose root is a FrameLayout:
 * ivOvulartion, tvDateMD and tvWeek. inflate creates the tree from
 * R.layout.adapter_good_pregnancy_calendar_item and delegates to bind. bind checks the ids in that
 * order and either returns the binding or throws, naming the first absent id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class AdapterGoodPregnancyCalendarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOvulartion;

  @NonNull
  public final TextView tvDateMD;

  @NonNull
  public final TextView tvWeek;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private AdapterGoodPregnancyCalendarItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivOvulartion, @NonNull TextView tvDateMD, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.ivOvulartion = ivOvulartion;
    this.tvDateMD = tvDateMD;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGoodPregnancyCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false for attaching, so attachment happens here; parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static AdapterGoodPregnancyCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_good_pregnancy_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGoodPregnancyCalendarItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If ivOvulartion is found but tvDateMD is not, id equals R.id.tvDateMD at the break and
    // tvWeek is never looked up.
    missingId: {
      id = R.id.ivOvulartion;
      ImageView ivOvulartion = ViewBindings.findChildViewById(rootView, id);
      if (ivOvulartion == null) {
        break missingId;
      }

      id = R.id.tvDateMD;
      TextView tvDateMD = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMD == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose top element is another ViewGroup fails
      // here even when all three children exist.
      return new AdapterGoodPregnancyCalendarItemBinding((FrameLayout) rootView, ivOvulartion,
          tvDateMD, tvWeek);
    }
    // The resource name lookup happens only on failure, so the success path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
