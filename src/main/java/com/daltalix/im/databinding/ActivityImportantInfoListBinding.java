/*
 * Inflates the activity_important_info_list layout, or wraps an inflated copy, and exposes its
 * ConstraintLayout root with two TextViews, a LinearLayout and a RecyclerView. Each inflate
 * overload returns bind applied to the fresh root. bind finds the four children in order and
 * constructs the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first one missing.
 */
package com.daltalix.im.databinding;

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

import com.daltalix.im.R;

public final class ActivityImportantInfoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout lltime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startTime;

  /**
   * Only bind calls this, after all four lookups returned views.
   */
  private ActivityImportantInfoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTime, @NonNull LinearLayout lltime, @NonNull RecyclerView recyclerView,
      @NonNull TextView startTime) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.lltime = lltime;
    this.recyclerView = recyclerView;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static ActivityImportantInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_important_info_list, parent, false);
    // parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantInfoListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.lltime;
      // A view with this id that is not a LinearLayout fails with ClassCastException rather than
      // the missing-view message.
      LinearLayout lltime = ViewBindings.findChildViewById(rootView, id);
      if (lltime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new ActivityImportantInfoListBinding((ConstraintLayout) rootView, endTime, lltime,
          recyclerView, startTime);
    }
    // id holds the failed lookup; for example, a missing startTime with the other three present
    // names startTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
