/*
 * Binds the views of the monitor detail layout to typed, final fields, so callers reach each one
 * without doing their own lookups. Both inflate overloads inflate R.layout.activity_monitor_detail
 * and pass the root to bind. bind looks up forty-two child ids in a fixed order and, only when
 * every one is found, passes them with the root to the private constructor. The first absent id
 * stops the lookups, and bind throws instead of returning a partly filled binding. Once built, an
 * instance keeps the same view objects, and getRoot returns the top ConstraintLayout that holds
 * them all.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Implementing ViewBinding lets code written against that interface accept this class and call
 * getRoot without knowing the layout's fields.
 */
public final class ActivityMonitorDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view given to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null from construction, because bind only builds an instance after
   * every lookup succeeds, so callers need no null checks.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout bloodCon;

  @NonNull
  public final ConstraintLayout bloodConScope;

  @NonNull
  public final ConstraintLayout bottomCon;

  @NonNull
  public final LinearLayout cardsContainer;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView detailTitle;

  /**
   * This class only finds and stores the list; it sets no adapter or layout manager, so the caller
   * has to supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView dietRecyclerView;

  @NonNull
  public final ConstraintLayout highCon;

  @NonNull
  public final ImageView imgDescription2;

  @NonNull
  public final ImageView imgDescription2Bg;

  /**
   * Typed as ConstraintLayout, not ImageView, so it has no image setters; back, imgDescription2
   * and imgDescription2Bg are the only ImageView fields here.
   */
  @NonNull
  public final ConstraintLayout imgbg;

  @NonNull
  public final LinearLayout llDiet;

  @NonNull
  public final LinearLayout llProposal;

  @NonNull
  public final ConstraintLayout lowCon;

  @NonNull
  public final ConstraintLayout rateCon;

  /**
   * A plain RelativeLayout container rather than a toolbar widget, so it offers only the ordinary
   * layout and visibility calls.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ConstraintLayout topCons;

  @NonNull
  public final TextView tvBloodScope;

  @NonNull
  public final TextView tvBloodtips;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  @NonNull
  public final TextView tvDietTitle;

  /**
   * tvHigh, tvHighUnit and tvHighValue are three separate TextViews, so label, value and unit are
   * each set on their own; the low and rate groups are split the same way.
   */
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
  public final TextView tvProposal;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateUnit;

  @NonNull
  public final TextView tvRateValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * Typed only as View, because the lookup for this id asks for no subclass; the same holds for
   * view1 and viewTop.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewTop;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActivityMonitorDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout bloodCon, @NonNull ConstraintLayout bloodConScope,
      @NonNull ConstraintLayout bottomCon, @NonNull LinearLayout cardsContainer,
      @NonNull TextView delete, @NonNull TextView detailTitle,
      @NonNull RecyclerView dietRecyclerView, @NonNull ConstraintLayout highCon,
      @NonNull ImageView imgDescription2, @NonNull ImageView imgDescription2Bg,
      @NonNull ConstraintLayout imgbg, @NonNull LinearLayout llDiet, @NonNull LinearLayout llProposal,
      @NonNull ConstraintLayout lowCon, @NonNull ConstraintLayout rateCon,
      @NonNull RelativeLayout toolbar, @NonNull ConstraintLayout topCons,
      @NonNull TextView tvBloodScope, @NonNull TextView tvBloodtips,
      @NonNull TextView tvDescription1, @NonNull TextView tvDescription2,
      @NonNull TextView tvDescription3, @NonNull TextView tvDietTitle, @NonNull TextView tvHigh,
      @NonNull TextView tvHighUnit, @NonNull TextView tvHighValue, @NonNull TextView tvLocation,
      @NonNull TextView tvLow, @NonNull TextView tvLowUnit, @NonNull TextView tvLowValue,
      @NonNull TextView tvProposal, @NonNull TextView tvRate, @NonNull TextView tvRateUnit,
      @NonNull TextView tvRateValue, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvUnit, @NonNull TextView tvValue, @NonNull View view, @NonNull View view1,
      @NonNull View viewTop) {
    // Only references are stored; no view is created or changed, so the binding and the view tree
    // share the same objects.
    this.rootView = rootView;
    this.back = back;
    this.bloodCon = bloodCon;
    this.bloodConScope = bloodConScope;
    this.bottomCon = bottomCon;
    this.cardsContainer = cardsContainer;
    this.delete = delete;
    this.detailTitle = detailTitle;
    this.dietRecyclerView = dietRecyclerView;
    this.highCon = highCon;
    this.imgDescription2 = imgDescription2;
    this.imgDescription2Bg = imgDescription2Bg;
    this.imgbg = imgbg;
    this.llDiet = llDiet;
    this.llProposal = llProposal;
    this.lowCon = lowCon;
    this.rateCon = rateCon;
    this.toolbar = toolbar;
    this.topCons = topCons;
    this.tvBloodScope = tvBloodScope;
    this.tvBloodtips = tvBloodtips;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvDietTitle = tvDietTitle;
    this.tvHigh = tvHigh;
    this.tvHighUnit = tvHighUnit;
    this.tvHighValue = tvHighValue;
    this.tvLocation = tvLocation;
    this.tvLow = tvLow;
    this.tvLowUnit = tvLowUnit;
    this.tvLowValue = tvLowValue;
    this.tvProposal = tvProposal;
    this.tvRate = tvRate;
    this.tvRateUnit = tvRateUnit;
    this.tvRateValue = tvRateValue;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.view = view;
    this.view1 = view1;
    this.viewTop = viewTop;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, which a covariant override allows,
   * so callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityMonitorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null and attachToParent false, the branch that calls addView is never taken.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityMonitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; when a parent is given, it still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_monitor_detail, parent, false);
    if (attachToParent) {
      // Adding the root after inflation places it as the parent's last child, the same result
      // inflate would give with attachToRoot set to true.
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Works on any inflated view, not only one made by inflate; rootView must be a ConstraintLayout
   * that contains every id below, or the call throws.
   */
  @NonNull
  public static ActivityMonitorDetailBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so after a break it still names the view that
    // was not found, and the code after the block reports it.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the constructor call, while a
    // full pass returns from inside and never reaches the throw.
    missingId: {
      id = R.id.back;
      // findChildViewById searches rootView's children and their descendants for the id and
      // returns null when none matches; the result is cast to the variable's type, so a view of
      // another type carrying this id fails with ClassCastException.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are missing only the first in this
      // sequence is reported; for example, if both bloodCon and tvTime are absent, the message
      // names bloodCon.
      id = R.id.bloodCon;
      ConstraintLayout bloodCon = ViewBindings.findChildViewById(rootView, id);
      if (bloodCon == null) {
        break missingId;
      }

      id = R.id.bloodConScope;
      ConstraintLayout bloodConScope = ViewBindings.findChildViewById(rootView, id);
      if (bloodConScope == null) {
        break missingId;
      }

      id = R.id.bottomCon;
      ConstraintLayout bottomCon = ViewBindings.findChildViewById(rootView, id);
      if (bottomCon == null) {
        break missingId;
      }

      id = R.id.cardsContainer;
      LinearLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      // The layout id is diet_recycler_view while the field is dietRecyclerView; search the layout
      // by the underscore form when renaming.
      id = R.id.diet_recycler_view;
      RecyclerView dietRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dietRecyclerView == null) {
        break missingId;
      }

      id = R.id.highCon;
      ConstraintLayout highCon = ViewBindings.findChildViewById(rootView, id);
      if (highCon == null) {
        break missingId;
      }

      id = R.id.img_description2;
      ImageView imgDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (imgDescription2 == null) {
        break missingId;
      }

      id = R.id.img_description2_bg;
      ImageView imgDescription2Bg = ViewBindings.findChildViewById(rootView, id);
      if (imgDescription2Bg == null) {
        break missingId;
      }

      id = R.id.imgbg;
      ConstraintLayout imgbg = ViewBindings.findChildViewById(rootView, id);
      if (imgbg == null) {
        break missingId;
      }

      id = R.id.ll_diet;
      LinearLayout llDiet = ViewBindings.findChildViewById(rootView, id);
      if (llDiet == null) {
        break missingId;
      }

      id = R.id.ll_proposal;
      LinearLayout llProposal = ViewBindings.findChildViewById(rootView, id);
      if (llProposal == null) {
        break missingId;
      }

      id = R.id.lowCon;
      ConstraintLayout lowCon = ViewBindings.findChildViewById(rootView, id);
      if (lowCon == null) {
        break missingId;
      }

      id = R.id.rateCon;
      ConstraintLayout rateCon = ViewBindings.findChildViewById(rootView, id);
      if (rateCon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topCons;
      ConstraintLayout topCons = ViewBindings.findChildViewById(rootView, id);
      if (topCons == null) {
        break missingId;
      }

      id = R.id.tvBloodScope;
      TextView tvBloodScope = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodScope == null) {
        break missingId;
      }

      id = R.id.tvBloodtips;
      TextView tvBloodtips = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodtips == null) {
        break missingId;
      }

      id = R.id.tv_description1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_description3;
      TextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.tv_diet_title;
      TextView tvDietTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDietTitle == null) {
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

      id = R.id.tv_proposal;
      TextView tvProposal = ViewBindings.findChildViewById(rootView, id);
      if (tvProposal == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRateUnit;
      TextView tvRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUnit == null) {
        break missingId;
      }

      id = R.id.tvRateValue;
      TextView tvRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRateValue == null) {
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
      // Requested as plain View, so a view of any type with this id is accepted, unlike the typed
      // lookups above.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all forty-two ids were found.
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root's type is checked only here: a root of another type passes every lookup and then
      // fails with ClassCastException at this cast.
      return new ActivityMonitorDetailBinding((ConstraintLayout) rootView, back, bloodCon,
          bloodConScope, bottomCon, cardsContainer, delete, detailTitle, dietRecyclerView, highCon,
          imgDescription2, imgDescription2Bg, imgbg, llDiet, llProposal, lowCon, rateCon, toolbar,
          topCons, tvBloodScope, tvBloodtips, tvDescription1, tvDescription2, tvDescription3,
          tvDietTitle, tvHigh, tvHighUnit, tvHighValue, tvLocation, tvLow, tvLowUnit, tvLowValue,
          tvProposal, tvRate, tvRateUnit, tvRateValue, tvStatus, tvTime, tvUnit, tvValue, view,
          view1, viewTop);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException whose message carries the full resource name. For example,
    // a missing tvTime gives "Missing required view with ID: com.daltalix.fhrinstruments:id/tvTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
