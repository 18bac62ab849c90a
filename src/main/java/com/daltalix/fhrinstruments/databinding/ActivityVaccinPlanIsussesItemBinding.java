/*
 * Binds activity_vaccin_plan_isusses_item, a layout made of one TextView, so the root and tvTitle
 * are the same view. There are no child lookups and therefore no missing-view path.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ActivityVaccinPlanIsussesItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both arguments receive the same TextView from bind.
   */
  private ActivityVaccinPlanIsussesItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccinPlanIsussesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaccinPlanIsussesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vaccin_plan_isusses_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccinPlanIsussesItemBinding bind(@NonNull View rootView) {
    // The casts below would let a null through, so this check fails early instead of producing a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed: the root is the title itself, and a root that is not a TextView fails
    // here with ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new ActivityVaccinPlanIsussesItemBinding((TextView) rootView, tvTitle);
  }
}
