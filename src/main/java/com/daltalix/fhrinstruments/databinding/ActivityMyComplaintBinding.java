/*
 * Binds the activity_my_complaint layout, a NestedScrollView root holding two
 * QMUIAlphaRelativeLayout rows, to typed fields. inflate creates the tree and delegates to bind.
 * bind finds item_complaint and then item_suggest, and constructs the binding only when both
 * exist.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaRelativeLayout;
import com.daltalix.fhrinstruments.R;

public final class ActivityMyComplaintBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final QMUIAlphaRelativeLayout itemComplaint;

  @NonNull
  public final QMUIAlphaRelativeLayout itemSuggest;

  /**
   * Reachable only through bind, so both rows are known to be present whenever an instance exists.
   */
  private ActivityMyComplaintBinding(@NonNull NestedScrollView rootView,
      @NonNull QMUIAlphaRelativeLayout itemComplaint,
      @NonNull QMUIAlphaRelativeLayout itemSuggest) {
    this.rootView = rootView;
    this.itemComplaint = itemComplaint;
    this.itemSuggest = itemSuggest;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches the view itself, a true attachToParent needs a non-null
    // parent; otherwise the addView below throws.
    View root = inflater.inflate(R.layout.activity_my_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyComplaintBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // item_complaint is checked first, so if both rows are missing the exception names
    // item_complaint.
    missingId: {
      id = R.id.item_complaint;
      QMUIAlphaRelativeLayout itemComplaint = ViewBindings.findChildViewById(rootView, id);
      if (itemComplaint == null) {
        break missingId;
      }

      id = R.id.item_suggest;
      QMUIAlphaRelativeLayout itemSuggest = ViewBindings.findChildViewById(rootView, id);
      if (itemSuggest == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a NestedScrollView.
      return new ActivityMyComplaintBinding((NestedScrollView) rootView, itemComplaint,
          itemSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
