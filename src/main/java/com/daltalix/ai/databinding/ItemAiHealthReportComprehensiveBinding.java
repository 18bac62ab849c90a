/*
 * Wraps the comprehensive health report item layout: a ConstraintLayout root holding a
 * LinearLayout container and a TextView title. inflate creates the view, optionally adds it to a
 * parent and passes it to bind. bind looks up both children in turn and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class ItemAiHealthReportComprehensiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailComprehensiveContentLl;

  @NonNull
  public final TextView detailComprehensiveTitle;

  /**
   * Private; bind calls it only after both children have been found.
   */
  private ItemAiHealthReportComprehensiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailComprehensiveContentLl,
      @NonNull TextView detailComprehensiveTitle) {
    this.rootView = rootView;
    this.detailComprehensiveContentLl = detailComprehensiveContentLl;
    this.detailComprehensiveTitle = detailComprehensiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiHealthReportComprehensiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHealthReportComprehensiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_health_report_comprehensive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiHealthReportComprehensiveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The container is checked before the title, so if both are missing, the message names
      // detailComprehensiveContentLl.
      id = R.id.detailComprehensiveContentLl;
      LinearLayout detailComprehensiveContentLl = ViewBindings.findChildViewById(rootView, id);
      if (detailComprehensiveContentLl == null) {
        break missingId;
      }

      id = R.id.detailComprehensiveTitle;
      TextView detailComprehensiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailComprehensiveTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // both child lookups have succeeded.
      return new ItemAiHealthReportComprehensiveBinding((ConstraintLayout) rootView,
          detailComprehensiveContentLl, detailComprehensiveTitle);
    }
    // id still holds the id whose lookup returned null, because it is assigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
