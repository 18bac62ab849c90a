/*
 * Binds fragment_focus_topics_recyclerview: a ConstraintLayout root with a fixed set of thirteen
 * required child views, among them a RecyclerView, a RadioGroup, two LinearLayouts, five
 * ImageViews and an alpha LinearLayout. The inflate overloads build the tree and call bind, which
 * looks up the children in field order and throws on the first absent one. Only a complete set
 * reaches the private constructor, so each public field is non-null once an instance exists. The
 * binding holds references only; it sets no adapter, listener or checked state on any view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;

public final class FragmentFocusTopicsRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This QMUIAlphaLinearLayout comes from com.qmuiteam. It is not one of the
   * com.daltalix.common.widget.alpha classes the other bindings use.
   */
  @NonNull
  public final QMUIAlphaLinearLayout allTipTv;

  @NonNull
  public final ImageView imgSelectBg1;

  @NonNull
  public final ImageView imgSelectBg2;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final ImageView ivTaskMore;

  /**
   * Declared as LinearLayout, as is rbNewest; the lookup in bind accepts any view under this ID
   * whose class is LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout rbHot;

  @NonNull
  public final LinearLayout rbNewest;

  @NonNull
  public final RadioGroup rgSort;

  @NonNull
  public final TextView symbolTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  /**
   * Typed as plain View, so a view of any class under R.id.view satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * Stores each argument unchanged. imgSelectBg1, imgSelectBg2, ivSelect1 and ivSelect2 are
   * adjacent ImageView parameters, so swapping any of them in the call inside bind would compile
   * and silently cross the fields.
   */
  private FragmentFocusTopicsRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaLinearLayout allTipTv, @NonNull ImageView imgSelectBg1,
      @NonNull ImageView imgSelectBg2, @NonNull ImageView ivSelect1, @NonNull ImageView ivSelect2,
      @NonNull ImageView ivTaskMore, @NonNull LinearLayout rbHot, @NonNull LinearLayout rbNewest,
      @NonNull RadioGroup rgSort, @NonNull TextView symbolTv, @NonNull TextView tipTv,
      @NonNull RecyclerView topicsRecyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.allTipTv = allTipTv;
    this.imgSelectBg1 = imgSelectBg1;
    this.imgSelectBg2 = imgSelectBg2;
    this.ivSelect1 = ivSelect1;
    this.ivSelect2 = ivSelect2;
    this.ivTaskMore = ivTaskMore;
    this.rbHot = rbHot;
    this.rbNewest = rbNewest;
    this.rgSort = rgSort;
    this.symbolTv = symbolTv;
    this.tipTv = tipTv;
    this.topicsRecyclerView = topicsRecyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusTopicsRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFocusTopicsRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; when attachToParent is true, parent must be
    // non-null, because addView is called on it before bind runs.
    View root = inflater.inflate(R.layout.fragment_focus_topics_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusTopicsRecyclerviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    missingId: {
      // allTipTv is checked first, so if it and any other view are missing, the message names
      // allTipTv.
      id = R.id.allTipTv;
      QMUIAlphaLinearLayout allTipTv = ViewBindings.findChildViewById(rootView, id);
      if (allTipTv == null) {
        break missingId;
      }

      // This layout mixes underscore IDs such as img_select_bg1 with camelCase IDs such as
      // ivSelect1. The fields are always camelCase, so an R.id name and its field name can differ.
      id = R.id.img_select_bg1;
      ImageView imgSelectBg1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectBg1 == null) {
        break missingId;
      }

      id = R.id.img_select_bg2;
      ImageView imgSelectBg2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectBg2 == null) {
        break missingId;
      }

      id = R.id.ivSelect1;
      ImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.ivSelect2;
      ImageView ivSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = R.id.iv_task_more;
      ImageView ivTaskMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskMore == null) {
        break missingId;
      }

      id = R.id.rb_hot;
      LinearLayout rbHot = ViewBindings.findChildViewById(rootView, id);
      if (rbHot == null) {
        break missingId;
      }

      id = R.id.rb_newest;
      LinearLayout rbNewest = ViewBindings.findChildViewById(rootView, id);
      if (rbNewest == null) {
        break missingId;
      }

      id = R.id.rg_sort;
      RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      id = R.id.symbolTv;
      TextView symbolTv = ViewBindings.findChildViewById(rootView, id);
      if (symbolTv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.topicsRecyclerView;
      RecyclerView topicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecyclerView == null) {
        break missingId;
      }

      // The last lookup: a missing view here is reported only if all twelve earlier lookups
      // succeeded.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only after every lookup succeeds; a root of another
      // class throws ClassCastException here.
      return new FragmentFocusTopicsRecyclerviewBinding((ConstraintLayout) rootView, allTipTv,
          imgSelectBg1, imgSelectBg2, ivSelect1, ivSelect2, ivTaskMore, rbHot, rbNewest, rgSort,
          symbolTv, tipTv, topicsRecyclerView, view);
    }
    // id still holds the ID whose lookup broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
