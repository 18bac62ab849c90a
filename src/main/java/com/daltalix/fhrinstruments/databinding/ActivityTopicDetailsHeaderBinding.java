/*
 * Binds the four required children of the activity_topic_details_header layout, whose root is a
 * ConstraintLayout. The four are the synopsisConstraintLayout container and three text views. The
 * inflate overloads build the tree and hand it to bind. bind checks synopsisConstraintLayout,
 * synopsisContent, synopsisTitle and tvDynamic in that order. It returns a binding holding all
 * four or throws an exception naming the first missing one.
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
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityTopicDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same type as the root but a different view, since bind finds it below the root and never
   * matches the root itself.
   */
  @NonNull
  public final ConstraintLayout synopsisConstraintLayout;

  @NonNull
  public final TextView synopsisContent;

  @NonNull
  public final TextView synopsisTitle;

  @NonNull
  public final TextView tvDynamic;

  private ActivityTopicDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout synopsisConstraintLayout, @NonNull TextView synopsisContent,
      @NonNull TextView synopsisTitle, @NonNull TextView tvDynamic) {
    this.rootView = rootView;
    this.synopsisConstraintLayout = synopsisConstraintLayout;
    this.synopsisContent = synopsisContent;
    this.synopsisTitle = synopsisTitle;
    this.tvDynamic = tvDynamic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching; the parent only supplies layout
    // params, and addView below attaches only when asked.
    View root = inflater.inflate(R.layout.activity_topic_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Example: if synopsisTitle is absent, id holds R.id.synopsisTitle at the break, tvDynamic is
    // never looked up, and the message names synopsisTitle.
    missingId: {
      id = R.id.synopsisConstraintLayout;
      ConstraintLayout synopsisConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (synopsisConstraintLayout == null) {
        break missingId;
      }

      id = R.id.synopsisContent;
      TextView synopsisContent = ViewBindings.findChildViewById(rootView, id);
      if (synopsisContent == null) {
        break missingId;
      }

      id = R.id.synopsisTitle;
      TextView synopsisTitle = ViewBindings.findChildViewById(rootView, id);
      if (synopsisTitle == null) {
        break missingId;
      }

      id = R.id.tvDynamic;
      TextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ActivityTopicDetailsHeaderBinding((ConstraintLayout) rootView,
          synopsisConstraintLayout, synopsisContent, synopsisTitle, tvDynamic);
    }
    // getResourceName resolves the id held at the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
