/*
 * Binds the fragment_form_item layout, a LinearLayout row with a date cell and seven time-of-day
 * text cells named from emptyStomach to beforeBed. The inflate methods create the row and pass it
 * to bind, which finds the eight text views in alphabetical order of id and fails on the first one
 * absent. The linear field is not a lookup but the root itself, so linear and getRoot refer to one
 * object.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class FragmentFormItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterBreakfast;

  @NonNull
  public final TextView afterDinner;

  @NonNull
  public final TextView afterLunch;

  @NonNull
  public final TextView beforeBed;

  @NonNull
  public final TextView beforeDinner;

  @NonNull
  public final TextView beforeLunch;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView emptyStomach;

  /**
   * Same object as rootView, assigned in bind by casting the root rather than by id lookup.
   */
  @NonNull
  public final LinearLayout linear;

  private FragmentFormItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afterBreakfast, @NonNull TextView afterDinner, @NonNull TextView afterLunch,
      @NonNull TextView beforeBed, @NonNull TextView beforeDinner, @NonNull TextView beforeLunch,
      @NonNull TextView date, @NonNull TextView emptyStomach, @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.afterBreakfast = afterBreakfast;
    this.afterDinner = afterDinner;
    this.afterLunch = afterLunch;
    this.beforeBed = beforeBed;
    this.beforeDinner = beforeDinner;
    this.beforeLunch = beforeLunch;
    this.date = date;
    this.emptyStomach = emptyStomach;
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives parent-matched layout params without attaching;
    // the following addView attaches on request and throws NullPointerException if parent is null
    // then.
    View root = inflater.inflate(R.layout.fragment_form_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so leaving the block carries the failing id; for example,
    // a layout lacking beforeBed fails after three successful lookups, and the message names
    // beforeBed's resource.
    missingId: {
      id = R.id.afterBreakfast;
      TextView afterBreakfast = rootView.findViewById(id);
      if (afterBreakfast == null) {
        break missingId;
      }

      id = R.id.afterDinner;
      TextView afterDinner = rootView.findViewById(id);
      if (afterDinner == null) {
        break missingId;
      }

      id = R.id.afterLunch;
      TextView afterLunch = rootView.findViewById(id);
      if (afterLunch == null) {
        break missingId;
      }

      id = R.id.beforeBed;
      TextView beforeBed = rootView.findViewById(id);
      if (beforeBed == null) {
        break missingId;
      }

      id = R.id.beforeDinner;
      TextView beforeDinner = rootView.findViewById(id);
      if (beforeDinner == null) {
        break missingId;
      }

      id = R.id.beforeLunch;
      TextView beforeLunch = rootView.findViewById(id);
      if (beforeLunch == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.emptyStomach;
      TextView emptyStomach = rootView.findViewById(id);
      if (emptyStomach == null) {
        break missingId;
      }

      // There is no id to record here; a root that is not a LinearLayout throws ClassCastException
      // at this point, after all eight text views were found.
      LinearLayout linear = (LinearLayout) rootView;

      return new FragmentFormItemBinding((LinearLayout) rootView, afterBreakfast, afterDinner,
          afterLunch, beforeBed, beforeDinner, beforeLunch, date, emptyStomach, linear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
