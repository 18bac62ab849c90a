/*
 * Binds the activity_vip_pregnancy layout, whose root is a ConstraintLayout, to three views: a
 * RelativeLayout, a TextView and a LinearLayout. inflate creates the tree and passes its root to
 * bind. bind finds the three views by ID in a fixed order and throws, naming the ID, at the first
 * one that is absent.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ActivityVipPregnancyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the name, this is a RelativeLayout container and not a Button; the cast in bind needs
   * that type under bottom_button.
   */
  @NonNull
  public final RelativeLayout bottomButton;

  @NonNull
  public final TextView consultImmediately;

  /**
   * Typed as a LinearLayout, so code using it gets a container and not a single control.
   */
  @NonNull
  public final LinearLayout haveIntention;

  private ActivityVipPregnancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomButton, @NonNull TextView consultImmediately,
      @NonNull LinearLayout haveIntention) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.consultImmediately = consultImmediately;
    this.haveIntention = haveIntention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the addView that follows does the attaching and throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_vip_pregnancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPregnancyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with the failing ID ready for the
    // error message; if all three views are missing, bottom_button is the one reported.
    missingId: {
      id = R.id.bottom_button;
      RelativeLayout bottomButton = (RelativeLayout) rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.consult_immediately;
      TextView consultImmediately = (TextView) rootView.findViewById(id);
      if (consultImmediately == null) {
        break missingId;
      }

      id = R.id.have_intention;
      LinearLayout haveIntention = (LinearLayout) rootView.findViewById(id);
      if (haveIntention == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null, which keeps every field of the new
      // binding non-null.
      return new ActivityVipPregnancyBinding((ConstraintLayout) rootView, bottomButton,
          consultImmediately, haveIntention);
    }
    // getResourceName gives a readable name such as one ending in id/have_intention instead of the
    // numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
