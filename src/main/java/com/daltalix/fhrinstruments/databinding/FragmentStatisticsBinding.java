/*
 * Binds the fragment_statistics layout, rooted at a NestedScrollView, to a holder that nests two
 * FragmentStatisticsItemBinding holders alongside a ProgressBar and five TextViews. bind looks up
 * eight ids in a fixed order. For llseven and llthirty it passes the found view to
 * FragmentStatisticsItemBinding.bind and stores that result rather than the view. A missing id
 * stops the lookups and throws a NullPointerException naming it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Not a View but the holder returned by FragmentStatisticsItemBinding.bind for the view under
   * the llseven id; llthirty is built the same way from its own id.
   */
  @NonNull
  public final FragmentStatisticsItemBinding llseven;

  @NonNull
  public final FragmentStatisticsItemBinding llthirty;

  @NonNull
  public final ProgressBar progressbar2;

  @NonNull
  public final TextView standardObtainedRate;

  @NonNull
  public final TextView totalNormal;

  @NonNull
  public final TextView totalTotal;

  @NonNull
  public final TextView totalhigh;

  @NonNull
  public final TextView totallow;

  /**
   * Private; the two item holders share a type, as do the five TextViews, so the argument order
   * must match the call in bind or the wrong parts get bound.
   */
  private FragmentStatisticsBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentStatisticsItemBinding llseven,
      @NonNull FragmentStatisticsItemBinding llthirty, @NonNull ProgressBar progressbar2,
      @NonNull TextView standardObtainedRate, @NonNull TextView totalNormal,
      @NonNull TextView totalTotal, @NonNull TextView totalhigh, @NonNull TextView totallow) {
    this.rootView = rootView;
    this.llseven = llseven;
    this.llthirty = llthirty;
    this.progressbar2 = progressbar2;
    this.standardObtainedRate = standardObtainedRate;
    this.totalNormal = totalNormal;
    this.totalTotal = totalTotal;
    this.totalhigh = totalhigh;
    this.totallow = totallow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if llseven is found but llthirty is not, the block exits with id equal to
    // R.id.llthirty after the llseven item holder has already been built; that holder is dropped,
    // and the message names llthirty.
    missingId: {
      id = R.id.llseven;
      View llseven = ViewBindings.findChildViewById(rootView, id);
      if (llseven == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup, before any later id is checked, so any
      // exception it throws leaves this method at once and the remaining ids are never looked up.
      FragmentStatisticsItemBinding binding_llseven = FragmentStatisticsItemBinding.bind(llseven);

      id = R.id.llthirty;
      View llthirty = ViewBindings.findChildViewById(rootView, id);
      if (llthirty == null) {
        break missingId;
      }
      FragmentStatisticsItemBinding binding_llthirty = FragmentStatisticsItemBinding.bind(llthirty);

      id = R.id.progressbar2;
      ProgressBar progressbar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar2 == null) {
        break missingId;
      }

      id = R.id.standardObtainedRate;
      TextView standardObtainedRate = ViewBindings.findChildViewById(rootView, id);
      if (standardObtainedRate == null) {
        break missingId;
      }

      id = R.id.totalNormal;
      TextView totalNormal = ViewBindings.findChildViewById(rootView, id);
      if (totalNormal == null) {
        break missingId;
      }

      id = R.id.totalTotal;
      TextView totalTotal = ViewBindings.findChildViewById(rootView, id);
      if (totalTotal == null) {
        break missingId;
      }

      id = R.id.totalhigh;
      TextView totalhigh = ViewBindings.findChildViewById(rootView, id);
      if (totalhigh == null) {
        break missingId;
      }

      id = R.id.totallow;
      TextView totallow = ViewBindings.findChildViewById(rootView, id);
      if (totallow == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all eight lookups succeed, so a wrong root
      // type is reported after any missing id.
      return new FragmentStatisticsBinding((NestedScrollView) rootView, binding_llseven,
          binding_llthirty, progressbar2, standardObtainedRate, totalNormal, totalTotal, totalhigh,
          totallow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
