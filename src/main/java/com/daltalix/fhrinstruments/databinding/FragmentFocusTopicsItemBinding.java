/*
 * Binds the item layout fragment_focus_topics_item, whose root is a plain ConstraintLayout. The
 * inflate overloads create its view tree, and bind finds focusTv, superImageView and superImg by
 * ID in that order, throwing on the first one that is absent. Only when all three are found does
 * the private constructor store them.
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

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class FragmentFocusTopicsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView focusTv;

  @NonNull
  public final SuperImageView superImageView;

  /**
   * Typed as plain View, so any view class with the superImg ID is accepted, unlike
   * superImageView, which must be a SuperImageView.
   */
  @NonNull
  public final View superImg;

  private FragmentFocusTopicsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView focusTv, @NonNull SuperImageView superImageView, @NonNull View superImg) {
    this.rootView = rootView;
    this.focusTv = focusTv;
    this.superImageView = superImageView;
    this.superImg = superImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusTopicsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusTopicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only way the root gets
    // attached; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_focus_topics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusTopicsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.focusTv;
      TextView focusTv = ViewBindings.findChildViewById(rootView, id);
      if (focusTv == null) {
        break missingId;
      }

      id = R.id.superImageView;
      SuperImageView superImageView = ViewBindings.findChildViewById(rootView, id);
      if (superImageView == null) {
        break missingId;
      }

      id = R.id.superImg;
      View superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another class shows up
      // as ClassCastException only when every child exists.
      return new FragmentFocusTopicsItemBinding((ConstraintLayout) rootView, focusTv,
          superImageView, superImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
