/*
 * Binds the fetal movement record layout: a ConstraintLayout root with a RecyclerView, a
 * LinearLayout and a TextView as required children. Either inflate overload inflates the layout
 * and calls bind. bind finds the three children in order and builds the binding only when all of
 * them exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityFetalmovementRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as LinearLayout, so the showTimePicker id must sit on a LinearLayout or a subclass, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout showTimePicker;

  @NonNull
  public final TextView tvOptions;

  private ActivityFetalmovementRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout showTimePicker,
      @NonNull TextView tvOptions) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.showTimePicker = showTimePicker;
    this.tvOptions = tvOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetalmovementRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetalmovementRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_fetalmovement_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetalmovementRecordBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The layout id is recycler_view while the field is recyclerView; renaming the id in the
      // layout breaks this lookup.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.showTimePicker;
      LinearLayout showTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (showTimePicker == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type shows up only after all three children
      // are found.
      return new ActivityFetalmovementRecordBinding((ConstraintLayout) rootView, recyclerView,
          showTimePicker, tvOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
