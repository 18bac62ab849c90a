/*
 * Holds typed references to every id'd view of the weight monitor result layout, so callers reach
 * them as fields instead of repeated lookups. Either inflate overload inflates
 * R.layout.activity_weight_monitor_result and hands the root to bind. bind resolves each of the 24
 * child ids in a fixed order and builds the instance through the private constructor. A layout
 * lacking any of those ids makes bind throw rather than return a partly filled binding, so every
 * public field is non-null once construction succeeds. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * All fields are final and set once by the private constructor, so a binding always reflects the
 * view tree it was bound to; binding a different tree means calling bind again on that root.
 */
public final class ActivityWeightMonitorResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers see the root with its ConstraintLayout
   * type and cannot replace it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCon;

  @NonNull
  public final RelativeLayout highCon;

  @NonNull
  public final ImageView imgBg;

  /**
   * Distinct from imgBg: the two ids differ only in letter case and resolve to separate views, one
   * an ImageView and this one a ConstraintLayout, so mixing them up compiles only where the types
   * happen to fit.
   */
  @NonNull
  public final ConstraintLayout imgbg;

  @NonNull
  public final RelativeLayout lowCon;

  @NonNull
  public final ConstraintLayout topCons;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvDp;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvHighUnit;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvLowUnit;

  @NonNull
  public final TextView tvLowValue;

  @NonNull
  public final TextView tvPregnant;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * view, view1 and viewTop are typed as plain View, so callers get no widget-specific methods on
   * them without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewTop;

  @NonNull
  public final LinearLayout weightCon;

  /**
   * Private so instances come only from bind, which has already checked each argument; arguments
   * follow field order and are stored as given.
   */
  private ActivityWeightMonitorResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCon, @NonNull RelativeLayout highCon,
      @NonNull ImageView imgBg, @NonNull ConstraintLayout imgbg, @NonNull RelativeLayout lowCon,
      @NonNull ConstraintLayout topCons, @NonNull TextView tvBmi, @NonNull TextView tvDp,
      @NonNull TextView tvHigh, @NonNull TextView tvHighUnit, @NonNull TextView tvHighValue,
      @NonNull TextView tvLocation, @NonNull TextView tvLow, @NonNull TextView tvLowUnit,
      @NonNull TextView tvLowValue, @NonNull TextView tvPregnant, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvUnit, @NonNull TextView tvValue,
      @NonNull View view, @NonNull View view1, @NonNull View viewTop,
      @NonNull LinearLayout weightCon) {
    this.rootView = rootView;
    this.bottomCon = bottomCon;
    this.highCon = highCon;
    this.imgBg = imgBg;
    this.imgbg = imgbg;
    this.lowCon = lowCon;
    this.topCons = topCons;
    this.tvBmi = tvBmi;
    this.tvDp = tvDp;
    this.tvHigh = tvHigh;
    this.tvHighUnit = tvHighUnit;
    this.tvHighValue = tvHighValue;
    this.tvLocation = tvLocation;
    this.tvLow = tvLow;
    this.tvLowUnit = tvLowUnit;
    this.tvLowValue = tvLowValue;
    this.tvPregnant = tvPregnant;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.view = view;
    this.view1 = view1;
    this.viewTop = viewTop;
    this.weightCon = weightCon;
  }

  /**
   * Returns the root that inflate produced or that was passed to bind; this is the view a caller
   * puts on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached; the caller must add the root itself.
   */
  @NonNull
  public static ActivityWeightMonitorResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params can be built from it, and
   * always passes false there so that attaching happens in this method instead. When
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException; with
   * false, parent may be null.
   */
  @NonNull
  public static ActivityWeightMonitorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weight_monitor_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing an id still throws even though its root was
    // already added to parent.
    return bind(root);
  }

  /**
   * Resolves each id below rootView with ViewBindings.findChildViewById, writing the current id
   * into id before each lookup so the exit path knows which one failed. Lookups stop at the first
   * null: if tvDp is absent, the lookups through tvBmi succeed, id holds R.id.tvDp at the break,
   * and the remaining ids are never checked.
   */
  @NonNull
  public static ActivityWeightMonitorResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block used as a forward jump: every break skips the constructor call and lands on
    // the exception code after the block.
    missingId: {
      id = R.id.bottomCon;
      ConstraintLayout bottomCon = ViewBindings.findChildViewById(rootView, id);
      if (bottomCon == null) {
        break missingId;
      }

      id = R.id.highCon;
      RelativeLayout highCon = ViewBindings.findChildViewById(rootView, id);
      if (highCon == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgbg;
      ConstraintLayout imgbg = ViewBindings.findChildViewById(rootView, id);
      if (imgbg == null) {
        break missingId;
      }

      id = R.id.lowCon;
      RelativeLayout lowCon = ViewBindings.findChildViewById(rootView, id);
      if (lowCon == null) {
        break missingId;
      }

      id = R.id.topCons;
      ConstraintLayout topCons = ViewBindings.findChildViewById(rootView, id);
      if (topCons == null) {
        break missingId;
      }

      id = R.id.tvBmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tvDp;
      TextView tvDp = ViewBindings.findChildViewById(rootView, id);
      if (tvDp == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvHighUnit;
      TextView tvHighUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHighUnit == null) {
        break missingId;
      }

      id = R.id.tvHighValue;
      TextView tvHighValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHighValue == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvLowUnit;
      TextView tvLowUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLowUnit == null) {
        break missingId;
      }

      id = R.id.tvLowValue;
      TextView tvLowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLowValue == null) {
        break missingId;
      }

      id = R.id.tvPregnant;
      TextView tvPregnant = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnant == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.weightCon;
      LinearLayout weightCon = ViewBindings.findChildViewById(rootView, id);
      if (weightCon == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found views; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new ActivityWeightMonitorResultBinding((ConstraintLayout) rootView, bottomCon, highCon,
          imgBg, imgbg, lowCon, topCons, tvBmi, tvDp, tvHigh, tvHighUnit, tvHighValue, tvLocation,
          tvLow, tvLowUnit, tvLowValue, tvPregnant, tvStatus, tvTime, tvUnit, tvValue, view, view1,
          viewTop, weightCon);
    }
    // Turns the failing numeric id into its resource name, in package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout and binding mismatch as a NullPointerException; the caller gets no binding
    // and no partly built object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
