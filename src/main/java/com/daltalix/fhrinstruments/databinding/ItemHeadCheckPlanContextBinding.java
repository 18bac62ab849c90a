/*
 * Binds the views of the item_head_check_plan_context layout to typed fields so callers do not
 * repeat lookups by ID. The inflate overloads build the layout and hand its root to bind. bind
 * resolves the four child views in a fixed order and throws at the first one that is absent. bind
 * also works on its own for a view that was inflated elsewhere. Every field is final and set once
 * in the private constructor, so a binding always holds a complete set of non-null views.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ItemHeadCheckPlanContextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLeftIV;

  @NonNull
  public final ImageView ivCheckTip;

  @NonNull
  public final ImageView ivCheckpp;

  @NonNull
  public final HtmlTextView tvText;

  private ItemHeadCheckPlanContextBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLeftIV, @NonNull ImageView ivCheckTip,
      @NonNull ImageView ivCheckpp, @NonNull HtmlTextView tvText) {
    this.rootView = rootView;
    this.contentLeftIV = contentLeftIV;
    this.ivCheckTip = ivCheckTip;
    this.ivCheckpp = ivCheckpp;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadCheckPlanContextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadCheckPlanContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching the view. Attaching happens just below, and only when attachToParent is
    // true; in that case parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_head_check_plan_context, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadCheckPlanContextBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    // For example, if contentLeftIV and ivCheckTip are found but ivCheckpp is not, the message
    // ends in id/ivCheckpp.
    int id;
    missingId: {
      id = R.id.contentLeftIV;
      FrameLayout contentLeftIV = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftIV == null) {
        break missingId;
      }

      id = R.id.ivCheckTip;
      ImageView ivCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckTip == null) {
        break missingId;
      }

      id = R.id.ivCheckpp;
      ImageView ivCheckpp = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckpp == null) {
        break missingId;
      }

      id = R.id.tvText;
      HtmlTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // bind throw a ClassCastException instead of the missing-view exception.
      return new ItemHeadCheckPlanContextBinding((ConstraintLayout) rootView, contentLeftIV,
          ivCheckTip, ivCheckpp, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
