/*
 * Wraps the activity_fhr_home layout in an object that holds a typed reference to each required
 * child view. Callers reach it through inflate, which builds the view tree and hands it to bind,
 * or through bind directly on a tree that already exists. bind looks up every child in a fixed
 * order and builds the object only when all are present. The first id that cannot be found is
 * turned into a NullPointerException that names it. The topConlayout entry is a nested
 * ActivityTopviewBinding, not a plain view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.fetalheart.view.LoadingView;
import com.daltalix.fhrinstruments.fhr.view.StretchScrollView;

/**
 * Every instance comes out of bind with every public field set, so callers can use any field
 * without a null check.
 */
public final class ActivityFhrHomeBinding implements ViewBinding {
  /**
   * This is the same view object bind received, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StretchScrollView appBarLayout;

  @NonNull
  public final View backView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView deviceTv;

  @NonNull
  public final ConstraintLayout fhrAutCons;

  @NonNull
  public final TextView fhrAutTv;

  @NonNull
  public final View fhrAutView;

  @NonNull
  public final ConstraintLayout fhrCons;

  @NonNull
  public final ConstraintLayout fhrCustodyCons;

  @NonNull
  public final TextView fhrCustodyTv;

  @NonNull
  public final ConstraintLayout fhrDevisCons;

  @NonNull
  public final TextView fhrDevisName;

  @NonNull
  public final TextView fhrDevisTv;

  @NonNull
  public final TextView fhrFrequencyTv;

  @NonNull
  public final ConstraintLayout fhrHosCons;

  @NonNull
  public final TextView fhrHosTv;

  @NonNull
  public final ConstraintLayout fhrRecordCons;

  @NonNull
  public final TextView fhrRecordTv;

  @NonNull
  public final TextView fhrRecordhTv;

  @NonNull
  public final ConstraintLayout fhrRepCons;

  @NonNull
  public final TextView fhrTimeTv;

  @NonNull
  public final ConstraintLayout headTopCon;

  @NonNull
  public final ImageView ivHeadTop;

  /**
   * LoadingView comes from this project's own package, so the lookup in bind only succeeds if the
   * layout declares a view of that class under load_view.
   */
  @NonNull
  public final LoadingView loadView;

  /**
   * Holds the RecyclerView object found in the layout; adapters and layout managers are set on
   * this reference by callers.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusbar;

  /**
   * Holds the binding object for the included top layout, so its children are reached as
   * topConlayout.field rather than through a View.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  @NonNull
  public final TextView tvUserHelp;

  /**
   * Private, so bind is the only path that creates instances, and it calls this only after each
   * lookup has returned a non-null view.
   */
  private ActivityFhrHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull StretchScrollView appBarLayout, @NonNull View backView,
      @NonNull ImageView deviceImg, @NonNull TextView deviceTv,
      @NonNull ConstraintLayout fhrAutCons, @NonNull TextView fhrAutTv, @NonNull View fhrAutView,
      @NonNull ConstraintLayout fhrCons, @NonNull ConstraintLayout fhrCustodyCons,
      @NonNull TextView fhrCustodyTv, @NonNull ConstraintLayout fhrDevisCons,
      @NonNull TextView fhrDevisName, @NonNull TextView fhrDevisTv,
      @NonNull TextView fhrFrequencyTv, @NonNull ConstraintLayout fhrHosCons,
      @NonNull TextView fhrHosTv, @NonNull ConstraintLayout fhrRecordCons,
      @NonNull TextView fhrRecordTv, @NonNull TextView fhrRecordhTv,
      @NonNull ConstraintLayout fhrRepCons, @NonNull TextView fhrTimeTv,
      @NonNull ConstraintLayout headTopCon, @NonNull ImageView ivHeadTop,
      @NonNull LoadingView loadView, @NonNull RecyclerView recyclerView, @NonNull View statusbar,
      @NonNull ActivityTopviewBinding topConlayout, @NonNull TextView tvUserHelp) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backView = backView;
    this.deviceImg = deviceImg;
    this.deviceTv = deviceTv;
    this.fhrAutCons = fhrAutCons;
    this.fhrAutTv = fhrAutTv;
    this.fhrAutView = fhrAutView;
    this.fhrCons = fhrCons;
    this.fhrCustodyCons = fhrCustodyCons;
    this.fhrCustodyTv = fhrCustodyTv;
    this.fhrDevisCons = fhrDevisCons;
    this.fhrDevisName = fhrDevisName;
    this.fhrDevisTv = fhrDevisTv;
    this.fhrFrequencyTv = fhrFrequencyTv;
    this.fhrHosCons = fhrHosCons;
    this.fhrHosTv = fhrHosTv;
    this.fhrRecordCons = fhrRecordCons;
    this.fhrRecordTv = fhrRecordTv;
    this.fhrRecordhTv = fhrRecordhTv;
    this.fhrRepCons = fhrRepCons;
    this.fhrTimeTv = fhrTimeTv;
    this.headTopCon = headTopCon;
    this.ivHeadTop = ivHeadTop;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
    this.statusbar = statusbar;
    this.topConlayout = topConlayout;
    this.tvUserHelp = tvUserHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's outermost view, which is what an activity passes to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityFhrHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhrHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so parent only supplies layout params
    // here and the view is added by hand below. If attachToParent is true while parent is null,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fhr_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any tree passed to bind from
    // outside.
    return bind(root);
  }

  /**
   * Fails on the first missing id in the order below, so fixing one missing view can expose the
   * next one on the following run.
   */
  @NonNull
  public static ActivityFhrHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from inside this labeled block skips the return and falls through to the throw. At
    // that point id still holds the lookup that failed.
    missingId: {
      id = R.id.appBarLayout;
      // ViewBindings.findChildViewById searches below rootView and returns the result already cast
      // to the declared type.
      StretchScrollView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backView;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.deviceImg;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.deviceTv;
      TextView deviceTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTv == null) {
        break missingId;
      }

      id = R.id.fhrAutCons;
      ConstraintLayout fhrAutCons = ViewBindings.findChildViewById(rootView, id);
      if (fhrAutCons == null) {
        break missingId;
      }

      id = R.id.fhrAutTv;
      TextView fhrAutTv = ViewBindings.findChildViewById(rootView, id);
      if (fhrAutTv == null) {
        break missingId;
      }

      id = R.id.fhrAutView;
      View fhrAutView = ViewBindings.findChildViewById(rootView, id);
      if (fhrAutView == null) {
        break missingId;
      }

      id = R.id.fhrCons;
      ConstraintLayout fhrCons = ViewBindings.findChildViewById(rootView, id);
      if (fhrCons == null) {
        break missingId;
      }

      id = R.id.fhrCustodyCons;
      ConstraintLayout fhrCustodyCons = ViewBindings.findChildViewById(rootView, id);
      if (fhrCustodyCons == null) {
        break missingId;
      }

      id = R.id.fhrCustodyTv;
      TextView fhrCustodyTv = ViewBindings.findChildViewById(rootView, id);
      if (fhrCustodyTv == null) {
        break missingId;
      }

      id = R.id.fhrDevisCons;
      ConstraintLayout fhrDevisCons = ViewBindings.findChildViewById(rootView, id);
      if (fhrDevisCons == null) {
        break missingId;
      }

      id = R.id.fhrDevisName;
      TextView fhrDevisName = ViewBindings.findChildViewById(rootView, id);
      if (fhrDevisName == null) {
        break missingId;
      }

      id = R.id.fhrDevisTv;
      TextView fhrDevisTv = ViewBindings.findChildViewById(rootView, id);
      if (fhrDevisTv == null) {
        break missingId;
      }

      id = R.id.fhrFrequencyTv;
      TextView fhrFrequencyTv = ViewBindings.findChildViewById(rootView, id);
      if (fhrFrequencyTv == null) {
        break missingId;
      }

      id = R.id.fhrHosCons;
      ConstraintLayout fhrHosCons = ViewBindings.findChildViewById(rootView, id);
      if (fhrHosCons == null) {
        break missingId;
      }

      id = R.id.fhrHosTv;
      TextView fhrHosTv = ViewBindings.findChildViewById(rootView, id);
      if (fhrHosTv == null) {
        break missingId;
      }

      id = R.id.fhrRecordCons;
      ConstraintLayout fhrRecordCons = ViewBindings.findChildViewById(rootView, id);
      if (fhrRecordCons == null) {
        break missingId;
      }

      id = R.id.fhrRecordTv;
      TextView fhrRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (fhrRecordTv == null) {
        break missingId;
      }

      id = R.id.fhrRecordhTv;
      TextView fhrRecordhTv = ViewBindings.findChildViewById(rootView, id);
      if (fhrRecordhTv == null) {
        break missingId;
      }

      id = R.id.fhrRepCons;
      ConstraintLayout fhrRepCons = ViewBindings.findChildViewById(rootView, id);
      if (fhrRepCons == null) {
        break missingId;
      }

      id = R.id.fhrTimeTv;
      TextView fhrTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (fhrTimeTv == null) {
        break missingId;
      }

      id = R.id.headTopCon;
      ConstraintLayout headTopCon = ViewBindings.findChildViewById(rootView, id);
      if (headTopCon == null) {
        break missingId;
      }

      // The resource id is iv_head_top while the field is ivHeadTop, so a search of the layout XML
      // for the field name will not find this view.
      id = R.id.iv_head_top;
      ImageView ivHeadTop = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadTop == null) {
        break missingId;
      }

      // The resource id load_view differs in spelling from the field loadView.
      id = R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      // Found as a plain View because it is only the root of the included layout and is passed
      // straight on to that layout's own binding.
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // Runs ActivityTopviewBinding's own lookups on the included view. Any failure there comes
      // from that class's checks, not from this method.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      id = R.id.tvUserHelp;
      TextView tvUserHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHelp == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new ActivityFhrHomeBinding((ConstraintLayout) rootView, appBarLayout, backView,
          deviceImg, deviceTv, fhrAutCons, fhrAutTv, fhrAutView, fhrCons, fhrCustodyCons,
          fhrCustodyTv, fhrDevisCons, fhrDevisName, fhrDevisTv, fhrFrequencyTv, fhrHosCons,
          fhrHosTv, fhrRecordCons, fhrRecordTv, fhrRecordhTv, fhrRepCons, fhrTimeTv, headTopCon,
          ivHeadTop, loadView, recyclerView, statusbar, binding_topConlayout, tvUserHelp);
    }
    // Turns the failing id into its full resource name in the form package:type/entry, for example
    // com.daltalix.fhrinstruments:id/backView.
    String missingId = rootView.getResources().getResourceName(id);
    // If both deviceImg and fhrCons are missing, only deviceImg is named, because its lookup runs
    // first and breaks out before fhrCons is tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
