/*
 * Binds the fragment_pre_collect_max_strength layout: a FrameLayout root holding a nested
 * LayoutInflatePressureArgsNewBinding and a BiofeedbackChartView. inflate passes the unattached
 * root to bind. bind first resolves inflateView and wraps it with the nested binding's bind, then
 * resolves root1. It builds the binding only if both exist.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.postpartum.R;
import com.daltalix.postpartum.widget.BiofeedbackChartView;

public final class FragmentPreCollectMaxStrengthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutInflatePressureArgsNewBinding inflateView;

  /**
   * root1 is a child found by R.id.root1 and is a different view from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final BiofeedbackChartView root1;

  private FragmentPreCollectMaxStrengthBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutInflatePressureArgsNewBinding inflateView,
      @NonNull BiofeedbackChartView root1) {
    this.rootView = rootView;
    this.inflateView = inflateView;
    this.root1 = root1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreCollectMaxStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreCollectMaxStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because it receives the view through
    // addView after inflation.
    View root = inflater.inflate(R.layout.fragment_pre_collect_max_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreCollectMaxStrengthBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.inflateView;
      View inflateView = ViewBindings.findChildViewById(rootView, id);
      if (inflateView == null) {
        break missingId;
      }
      // The nested bind runs on the included view before root1 is looked up, so it is applied even
      // when root1 then turns out to be missing and the exception is thrown.
      LayoutInflatePressureArgsNewBinding binding_inflateView = LayoutInflatePressureArgsNewBinding.bind(inflateView);

      id = R.id.root1;
      BiofeedbackChartView root1 = ViewBindings.findChildViewById(rootView, id);
      if (root1 == null) {
        break missingId;
      }

      return new FragmentPreCollectMaxStrengthBinding((FrameLayout) rootView, binding_inflateView,
          root1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
