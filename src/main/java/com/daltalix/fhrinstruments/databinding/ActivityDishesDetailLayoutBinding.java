/*
 * Wraps one inflated layout in an object with a typed, final field for each required child view.
 * The two inflate overloads build the view tree from R.layout.activity_dishes_detail_layout and
 * pass its root to bind. bind looks up every child by id and passes them all to the private
 * constructor. The fields are set once and never reassigned, so a binding always refers to the
 * view tree it was built from. Callers reach the top view through getRoot.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.daltalix.fhrinstruments.R;

public final class ActivityDishesDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llLegend;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View space;

  @NonNull
  public final Barrier space1;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvFoodTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final View viewBg;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor itself only stores the references.
   */
  private ActivityDishesDetailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView ivPic, @NonNull View line1, @NonNull LinearLayout llLegend,
      @NonNull PieChart pieChart, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull View space, @NonNull Barrier space1,
      @NonNull TextView tvCalorie, @NonNull TextView tvFoodTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivPic = ivPic;
    this.line1 = line1;
    this.llLegend = llLegend;
    this.pieChart = pieChart;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.space = space;
    this.space1 = space1;
    this.tvCalorie = tvCalorie;
    this.tvFoodTitle = tvFoodTitle;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDishesDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDishesDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root with parent's
    // layout params without adding it; the explicit addView below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_dishes_detail_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding the fresh root here means a layout that lacks any required id fails during inflation
    // rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityDishesDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return, with id still
    // holding the id that was not found. Lookups run in field order, so if btn_save and iv_pic
    // were both absent, only btn_save would be reported.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById returns null when nothing under rootView has the id. The result is cast
      // to the declared type, so a view of another class carrying this id fails with
      // ClassCastException instead.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_legend;
      LinearLayout llLegend = ViewBindings.findChildViewById(rootView, id);
      if (llLegend == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space1;
      Barrier space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_food_title;
      TextView tvFoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. rootView must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDishesDetailLayoutBinding((ConstraintLayout) rootView, btnSave, ivPic,
          line1, llLegend, pieChart, recyclerView, scrollView, space, space1, tvCalorie,
          tvFoodTitle, tvTitle, tvTitle2, viewBg);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partly filled binding means every public field is
    // non-null whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
