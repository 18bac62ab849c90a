/*
 * Gives typed access to the four children of the activity_logistics_details_item layout, whose
 * root is a LinearLayout: three TextViews and one plain View. inflate reads the layout and passes
 * its root to bind. bind finds the children in the order log_tv, log_view, logins_content,
 * logis_time and builds the binding only when all four exist.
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
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityLogisticsDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logTv;

  /**
   * Kept as a plain View, so any view class under log_view passes the lookup in bind.
   */
  @NonNull
  public final View logView;

  @NonNull
  public final TextView loginsContent;

  @NonNull
  public final TextView logisTime;

  private ActivityLogisticsDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logTv, @NonNull View logView, @NonNull TextView loginsContent,
      @NonNull TextView logisTime) {
    this.rootView = rootView;
    this.logTv = logTv;
    this.logView = logView;
    this.loginsContent = loginsContent;
    this.logisTime = logisTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogisticsDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, leaving the caller to
    // place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticsDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logistics_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticsDetailsItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.log_tv;
      TextView logTv = ViewBindings.findChildViewById(rootView, id);
      if (logTv == null) {
        break missingId;
      }

      id = R.id.log_view;
      View logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      id = R.id.logins_content;
      TextView loginsContent = ViewBindings.findChildViewById(rootView, id);
      if (loginsContent == null) {
        break missingId;
      }

      id = R.id.logis_time;
      TextView logisTime = ViewBindings.findChildViewById(rootView, id);
      if (logisTime == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null; the cast needs the passed view to be a
      // LinearLayout.
      return new ActivityLogisticsDetailsItemBinding((LinearLayout) rootView, logTv, logView,
          loginsContent, logisTime);
    }
    // For example, if log_view is absent, id equals R.id.log_view here and the message names that
    // resource; logins_content and logis_time are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
