/*
 * Gives typed access to the views of the activity_live_trailer layout: a progress bar and a
 * WebView from the com.tencent.smtt library. The inflate overloads build the view tree from the
 * layout and pass its root to bind. bind finds both children by ID and stores them in final
 * fields, or throws if one is absent. Callers either inflate a new tree or bind one that already
 * exists, then use getRoot as the content view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityLiveTrailerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar myProgressbar;

  @NonNull
  public final WebView webView;

  private ActivityLiveTrailerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar myProgressbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.myProgressbar = myProgressbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // parameters and the addView below does the attaching; passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_live_trailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTrailerBinding bind(@NonNull View rootView) {
    int id;
    // On each missing view the code breaks out of this labeled block with id still holding the
    // failed ID, so the lines after it can name that ID; the return inside the block runs only
    // when both lookups succeed.
    missingId: {
      id = R.id.myProgressbar;
      ProgressBar myProgressbar = (ProgressBar) rootView.findViewById(id);
      if (myProgressbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // If the bound tree's root is not a ConstraintLayout, this cast throws ClassCastException.
      return new ActivityLiveTrailerBinding((ConstraintLayout) rootView, myProgressbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
