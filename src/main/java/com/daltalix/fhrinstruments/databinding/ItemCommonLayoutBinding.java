/*
 * Binds the item_common_layout layout, a ConstraintLayout containing a ScaleRatingBar, a
 * TagFlowLayout and two TextViews. The view reaches bind either from inflate, which inflates
 * unattached and optionally adds the root to a parent, or directly from a caller. bind resolves
 * the four children by id and builds the binding only if all of them exist.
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
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * andRatingBar and flow come from the imported rating bar and flow layout libraries, so their
   * configuration methods are defined by those libraries, not here.
   */
  @NonNull
  public final ScaleRatingBar andRatingBar;

  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final TextView tvEva;

  @NonNull
  public final TextView tvTitle;

  private ItemCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleRatingBar andRatingBar, @NonNull TagFlowLayout flow, @NonNull TextView tvEva,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.flow = flow;
    this.tvEva = tvEva;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated ConstraintLayout rather than parent. Attaching, if
    // requested, is done by the addView below.
    View root = inflater.inflate(R.layout.item_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The search order is andRatingBar, flow, tvEva, tvTitle. A null result breaks out with id
    // still set to the view being searched for.
    missingId: {
      id = R.id.andRatingBar;
      ScaleRatingBar andRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (andRatingBar == null) {
        break missingId;
      }

      id = R.id.flow;
      TagFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.tvEva;
      TextView tvEva = ViewBindings.findChildViewById(rootView, id);
      if (tvEva == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when none of the four lookups broke out. The root must be a ConstraintLayout
      // or the cast throws.
      return new ItemCommonLayoutBinding((ConstraintLayout) rootView, andRatingBar, flow, tvEva,
          tvTitle);
    }
    // The id left by the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
