/*
 * Binds the views of the item_fhr_risk layout: a LinearLayout root holding a TagFlowLayout and two
 * TextViews. Either inflate overload creates the views and passes the root to bind. bind can also
 * be given an existing root. It looks up flow, tvStar and tvTitle in that order and stops at the
 * first one missing, throwing an exception with its resource name. Otherwise it returns a holder
 * whose fields are all non-null.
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 胎心监护风险
 */
public final class ItemFhrRiskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is bound by type only, and no tag adapter is set on it in this class.
   */
  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTitle;

  private ItemFhrRiskBinding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flow,
      @NonNull TextView tvStar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flow = flow;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFhrRiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFhrRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for building layout params, and attaching is left to the check
    // below. That check requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fhr_risk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFhrRiskBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the throw, with id still holding the failing
    // ID.
    missingId: {
      id = R.id.flow;
      TagFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three children are found.
      return new ItemFhrRiskBinding((LinearLayout) rootView, flow, tvStar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
