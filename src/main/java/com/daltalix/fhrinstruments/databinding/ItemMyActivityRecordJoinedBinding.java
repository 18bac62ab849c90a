/*
 * Binds an activity-record list item laid out in a ConstraintLayout: a connecting line, a point
 * marker, and labels for title, time, place and status. The inflate overloads inflate the layout
 * and call bind. bind searches for each child id in order and gives up at the first one missing,
 * throwing with that id's resource name. The ConstraintLayout cast of the root happens only once
 * every child has been found.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ItemMyActivityRecordJoinedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is held as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View line;

  /**
   * This is a Space, which takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space point;

  @NonNull
  public final TextView tvActivityPlace;

  @NonNull
  public final TextView tvActivityTime;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvStatus;

  private ItemMyActivityRecordJoinedBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull Space point, @NonNull TextView tvActivityPlace, @NonNull TextView tvActivityTime,
      @NonNull TextView tvCommonTitle, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.line = line;
    this.point = point;
    this.tvActivityPlace = tvActivityPlace;
    this.tvActivityTime = tvActivityTime;
    this.tvCommonTitle = tvCommonTitle;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyActivityRecordJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyActivityRecordJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_my_activity_record_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyActivityRecordJoinedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order line, point, place, time, title, status. That order decides
    // which id is reported when more than one is missing.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.point;
      Space point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tvActivityPlace;
      TextView tvActivityPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPlace == null) {
        break missingId;
      }

      id = R.id.tvActivityTime;
      TextView tvActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTime == null) {
        break missingId;
      }

      id = R.id.tvCommonTitle;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a wrong root type is reported as a
      // ClassCastException only when every child exists.
      return new ItemMyActivityRecordJoinedBinding((ConstraintLayout) rootView, line, point,
          tvActivityPlace, tvActivityTime, tvCommonTitle, tvStatus);
    }
    // Example: if line and point exist but tvActivityPlace does not, id still holds
    // R.id.tvActivityPlace, and the message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
