/*
 * Wraps the activity_productive_web layout, rooted at a ConstraintLayout, and exposes its
 * ProgressBar, a TextView and a WebView. The inflate methods inflate that layout and defer to
 * bind. bind checks the three children in turn and raises a NullPointerException naming the first
 * id it cannot find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityProductiveWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar myProgressbar;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind is the only path in, and it calls this only after each view has been found.
   */
  private ActivityProductiveWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar myProgressbar, @NonNull TextView tvStart, @NonNull WebView webView) {
    this.rootView = rootView;
    this.myProgressbar = myProgressbar;
    this.tvStart = tvStart;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductiveWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductiveWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // inflater itself is never told to attach.
    View root = inflater.inflate(R.layout.activity_productive_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductiveWebBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.myProgressbar;
      ProgressBar myProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (myProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityProductiveWebBinding((ConstraintLayout) rootView, myProgressbar, tvStart,
          webView);
    }
    // Reached only by a break, with id set to the failed lookup, which getResourceName turns into
    // a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
