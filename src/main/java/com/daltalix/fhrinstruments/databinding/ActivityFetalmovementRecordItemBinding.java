/*
 * Binds activity_fetalmovement_record_item, a row with a description, two number texts, a time and
 * a plain view, to typed fields. tvNum is a FontPaddingTextView, so the layout must declare that
 * class at that id for the assignment in bind to succeed. inflate creates the row, attaches it
 * only on request, and hands it to bind, which checks the five ids in order and throws on the
 * first one missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.shoppingmall.view.FontPaddingTextView;

public final class ActivityFetalmovementRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final FontPaddingTextView tvNum;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View view;

  private ActivityFetalmovementRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDescribe, @NonNull FontPaddingTextView tvNum, @NonNull TextView tvNumber,
      @NonNull TextView tvTime, @NonNull View view) {
    this.rootView = rootView;
    this.tvDescribe = tvDescribe;
    this.tvNum = tvNum;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetalmovementRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row layout params from that parent while
   * leaving the adding to whoever owns the parent.
   */
  @NonNull
  public static ActivityFetalmovementRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fetalmovement_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetalmovementRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // If a break happens here, later ids are never checked, so fixing one missing view can reveal
    // the next one on the following run.
    missingId: {
      id = R.id.tvDescribe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvNum;
      // The generic findViewById casts to FontPaddingTextView on assignment, so a plain TextView
      // at this id throws ClassCastException.
      FontPaddingTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityFetalmovementRecordItemBinding((ConstraintLayout) rootView, tvDescribe,
          tvNum, tvNumber, tvTime, view);
    }
    // Turns the stored numeric id into its resource name, such as the qualified name of tvTime if
    // that lookup failed, so the error points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
