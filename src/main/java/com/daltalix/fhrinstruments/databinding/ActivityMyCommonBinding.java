/*
 * Wraps the inflated activity_my_common layout so callers reach its eight child views through
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and hand it
 * to bind. bind resolves every child once, in a fixed order, and passes them to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. The instance holds
 * only these final references, so it stays valid for as long as the views it points to.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ActivityMyCommonBinding implements ViewBinding {
  /**
   * Root of the layout; it is private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout personCon;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final TextView tvAcpuntPoint;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityMyCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout personCon, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull SuperImageView superImg, @NonNull TextView tvAcpuntPoint,
      @NonNull TextView tvExchange, @NonNull TextView tvLevel, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.personCon = personCon;
    this.slidingTabLayout = slidingTabLayout;
    this.superImg = superImg;
    this.tvAcpuntPoint = tvAcpuntPoint;
    this.tvExchange = tvExchange;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is still passed so the inflater can build layout
    // parameters that match it, and attaching is done by hand below. If attachToParent is true
    // while parent is null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCommonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the resource it was searching
    // for, so the code after the block knows which view was missing. A run where every lookup
    // succeeds returns from inside the block and never reaches that code.
    missingId: {
      id = R.id.personCon;
      ConstraintLayout personCon = ViewBindings.findChildViewById(rootView, id);
      if (personCon == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      id = R.id.tvAcpuntPoint;
      TextView tvAcpuntPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAcpuntPoint == null) {
        break missingId;
      }

      id = R.id.tvExchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException rather than the missing-view message.
      return new ActivityMyCommonBinding((ConstraintLayout) rootView, personCon, slidingTabLayout,
          superImg, tvAcpuntPoint, tvExchange, tvLevel, tvTitle, viewPager);
    }
    // The numeric id is turned back into its full resource name so the exception text names the
    // view. For example, if only the pager is absent, the message ends with the view_pager entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
