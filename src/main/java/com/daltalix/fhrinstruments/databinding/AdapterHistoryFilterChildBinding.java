/*
 * Binds the child row of the history filter list: a ConstraintLayout root with one TextView,
 * tv_plan, exposed as tvPlan. inflate loads R.layout.adapter_history_filter_child and hands the
 * root to bind, which throws when tv_plan is absent and otherwise returns the binding.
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

public final class AdapterHistoryFilterChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPlan;

  private AdapterHistoryFilterChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPlan) {
    this.rootView = rootView;
    this.tvPlan = tvPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryFilterChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching; addView then attaches only when
   * requested, which requires a non-null parent.
   */
  @NonNull
  public static AdapterHistoryFilterChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_history_filter_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryFilterChildBinding bind(@NonNull View rootView) {
    // With a single required view, the check throws at once with the id's resource name instead of
    // using a labeled block.
    int id = R.id.tv_plan;
    TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
    if (tvPlan == null) {
      throw new NullPointerException("Missing required view with ID: "
              + rootView.getResources().getResourceName(id));
    }

    // Succeeds only when the layout's top element is a ConstraintLayout.
    return new AdapterHistoryFilterChildBinding((ConstraintLayout) rootView, tvPlan);
  }
}
