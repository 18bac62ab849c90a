/*
 * Binds the fragment_shopping_mall layout to a holder that has one final field for each required
 * child view, each typed to the widget class it is assigned to. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up twenty-four ids in a fixed order and hands them,
 * with the root, to the private constructor. It returns a holder only when every id is found;
 * otherwise it throws a NullPointerException naming the first absent id, so a caller never gets a
 * holder with a null field.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.daltalix.common.widget.EmptyStateView;
import com.daltalix.fhrinstruments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds references and no other state; every public field is final, so the set of views fixed at
 * bind time cannot be swapped later, though the views themselves stay mutable.
 */
public final class FragmentShoppingMallBinding implements ViewBinding {
  /**
   * The root handed to bind, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ConstraintLayout clTopLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final FrameLayout flBanner;

  /**
   * A ConstraintLayout Group helper; its visibility and elevation settings apply to the views it
   * references, so hiding it hides them together.
   */
  @NonNull
  public final Group groupTop;

  @NonNull
  public final RecyclerView hospitalCoupon;

  @NonNull
  public final ImageView ivBg;

  /**
   * Separate from listViews below; each is bound from its own id, so code must pick the one it
   * means.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView listViews;

  @NonNull
  public final BannerViewPager mBanner;

  @NonNull
  public final RelativeLayout reShop;

  @NonNull
  public final RelativeLayout reShopping;

  @NonNull
  public final SmartRefreshLayout smartRefreshlayout;

  @NonNull
  public final Space spaceHospital;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final View topLine1;

  /**
   * Distinct from tvBuys, just as tvHospitalName is distinct from tvHospitalNames; each pair is
   * two views with two ids.
   */
  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuys;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvHospitalNames;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final View viewTopBg;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * several neighbouring parameters share a type, so a swapped argument would still compile and
   * bind the wrong widget.
   */
  private FragmentShoppingMallBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull ConstraintLayout clTopLayout,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull EmptyStateView emptyStateView,
      @NonNull FrameLayout flBanner, @NonNull Group groupTop,
      @NonNull RecyclerView hospitalCoupon, @NonNull ImageView ivBg, @NonNull RecyclerView listView,
      @NonNull RecyclerView listViews, @NonNull BannerViewPager mBanner,
      @NonNull RelativeLayout reShop, @NonNull RelativeLayout reShopping,
      @NonNull SmartRefreshLayout smartRefreshlayout, @NonNull Space spaceHospital,
      @NonNull Space spaceStatusBar, @NonNull Toolbar toolBar, @NonNull View topLine1,
      @NonNull TextView tvBuy, @NonNull TextView tvBuys, @NonNull TextView tvHospitalName,
      @NonNull TextView tvHospitalNames, @NonNull TextView tvTopTitle, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.clTopLayout = clTopLayout;
    this.collapsingLayout = collapsingLayout;
    this.emptyStateView = emptyStateView;
    this.flBanner = flBanner;
    this.groupTop = groupTop;
    this.hospitalCoupon = hospitalCoupon;
    this.ivBg = ivBg;
    this.listView = listView;
    this.listViews = listViews;
    this.mBanner = mBanner;
    this.reShop = reShop;
    this.reShopping = reShopping;
    this.smartRefreshlayout = smartRefreshlayout;
    this.spaceHospital = spaceHospital;
    this.spaceStatusBar = spaceStatusBar;
    this.toolBar = toolBar;
    this.topLine1 = topLine1;
    this.tvBuy = tvBuy;
    this.tvBuys = tvBuys;
    this.tvHospitalName = tvHospitalName;
    this.tvHospitalNames = tvHospitalNames;
    this.tvTopTitle = tvTopTitle;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Returns the same root that was passed to bind; for a holder made by inflate, this is the newly
   * inflated view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentShoppingMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, because parent.addView is
   * called on it.
   */
  @NonNull
  public static FragmentShoppingMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, and lets parent
    // supply only layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_shopping_mall, parent, false);
    // The view is attached before bind runs, so if bind then throws for a missing id, the view
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View but casts it to LinearLayout at the end, so a root of another type fails with
   * ClassCastException, and only after all twenty-four ids are found.
   */
  @NonNull
  public static FragmentShoppingMallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so at a break id holds exactly the id that was
    // not found. For example, if appbarlayout is found but cl_top_layout is not, the block exits
    // with id equal to R.id.cl_top_layout, and the remaining twenty-two ids are never looked up.
    missingId: {
      id = R.id.appbarlayout;
      // findChildViewById returns null instead of throwing when no view has the id; the generic
      // result is cast to the variable's type, so a view of a different class fails here with
      // ClassCastException.
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.cl_top_layout;
      ConstraintLayout clTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTopLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.flBanner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.group_top;
      Group groupTop = ViewBindings.findChildViewById(rootView, id);
      if (groupTop == null) {
        break missingId;
      }

      id = R.id.hospital_coupon;
      RecyclerView hospitalCoupon = ViewBindings.findChildViewById(rootView, id);
      if (hospitalCoupon == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listViews;
      RecyclerView listViews = ViewBindings.findChildViewById(rootView, id);
      if (listViews == null) {
        break missingId;
      }

      id = R.id.mBanner;
      BannerViewPager mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.re_shop;
      RelativeLayout reShop = ViewBindings.findChildViewById(rootView, id);
      if (reShop == null) {
        break missingId;
      }

      id = R.id.re_shopping;
      RelativeLayout reShopping = ViewBindings.findChildViewById(rootView, id);
      if (reShopping == null) {
        break missingId;
      }

      id = R.id.smartRefreshlayout;
      SmartRefreshLayout smartRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshlayout == null) {
        break missingId;
      }

      id = R.id.space_hospital;
      Space spaceHospital = ViewBindings.findChildViewById(rootView, id);
      if (spaceHospital == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.top_line1;
      View topLine1 = ViewBindings.findChildViewById(rootView, id);
      if (topLine1 == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvBuys;
      TextView tvBuys = ViewBindings.findChildViewById(rootView, id);
      if (tvBuys == null) {
        break missingId;
      }

      id = R.id.tvHospitalName;
      TextView tvHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalName == null) {
        break missingId;
      }

      id = R.id.tvHospitalNames;
      TextView tvHospitalNames = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalNames == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      return new FragmentShoppingMallBinding((LinearLayout) rootView, appbarlayout, clTopLayout,
          collapsingLayout, emptyStateView, flBanner, groupTop, hospitalCoupon, ivBg, listView,
          listViews, mBanner, reShop, reShopping, smartRefreshlayout, spaceHospital, spaceStatusBar,
          toolBar, topLine1, tvBuy, tvBuys, tvHospitalName, tvHospitalNames, tvTopTitle, viewTopBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
