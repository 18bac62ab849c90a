/*
 * Builds and holds the view tree for the prenatal checkup summary chat item. It inflates the
 * im_prenatal_checkup_summary_message_item layout, then bind looks up 25 child views by id and
 * keeps them in public final fields so callers can fill them without repeated findViewById calls.
 * The inflate overloads always end in bind, so every path checks the same set of required views.
 * If any one of those views is absent, bind throws instead of returning a partly filled object.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

/**
 * Instances come only from bind, because the constructor is private, so a binding that exists
 * always has every field set.
 */
public final class ImPrenatalCheckupSummaryMessageItemBinding implements ViewBinding {
  /**
   * This is the exact View object given to bind, cast to ConstraintLayout, and getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as Space, so the view under bottom_space must be a Space or a subclass of it.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView ivItem1Indicator;

  @NonNull
  public final ImageView ivItem2Indicator;

  @NonNull
  public final ImageView ivItem3Indicator;

  @NonNull
  public final ImageView ivItem4Indicator;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivTopTitle;

  /**
   * This is typed as plain View, so any kind of view carrying the id line passes the lookup in
   * bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvBpTitle;

  @NonNull
  public final TextView tvBpValue;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvItem1Content;

  @NonNull
  public final TextView tvItem1Title;

  @NonNull
  public final TextView tvItem2Content;

  @NonNull
  public final TextView tvItem2Title;

  @NonNull
  public final TextView tvItem3Content;

  @NonNull
  public final TextView tvItem3Title;

  @NonNull
  public final TextView tvItem4Content;

  @NonNull
  public final TextView tvItem4Title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeightTitle;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * The constructor only stores references and does no checks of its own; the non-null guarantee
   * comes entirely from bind testing each lookup before it gets here.
   */
  private ImPrenatalCheckupSummaryMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull ImageView ivItem1Indicator,
      @NonNull ImageView ivItem2Indicator, @NonNull ImageView ivItem3Indicator,
      @NonNull ImageView ivItem4Indicator, @NonNull ImageView ivTopBg,
      @NonNull ImageView ivTopTitle, @NonNull View line, @NonNull TextView tvBpTitle,
      @NonNull TextView tvBpValue, @NonNull TextView tvDateTitle, @NonNull TextView tvDateValue,
      @NonNull TextView tvItem1Content, @NonNull TextView tvItem1Title,
      @NonNull TextView tvItem2Content, @NonNull TextView tvItem2Title,
      @NonNull TextView tvItem3Content, @NonNull TextView tvItem3Title,
      @NonNull TextView tvItem4Content, @NonNull TextView tvItem4Title, @NonNull TextView tvName,
      @NonNull TextView tvTopTitle, @NonNull TextView tvWeek, @NonNull TextView tvWeightTitle,
      @NonNull TextView tvWeightValue) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.ivItem1Indicator = ivItem1Indicator;
    this.ivItem2Indicator = ivItem2Indicator;
    this.ivItem3Indicator = ivItem3Indicator;
    this.ivItem4Indicator = ivItem4Indicator;
    this.ivTopBg = ivTopBg;
    this.ivTopTitle = ivTopTitle;
    this.line = line;
    this.tvBpTitle = tvBpTitle;
    this.tvBpValue = tvBpValue;
    this.tvDateTitle = tvDateTitle;
    this.tvDateValue = tvDateValue;
    this.tvItem1Content = tvItem1Content;
    this.tvItem1Title = tvItem1Title;
    this.tvItem2Content = tvItem2Content;
    this.tvItem2Title = tvItem2Title;
    this.tvItem3Content = tvItem3Content;
    this.tvItem3Title = tvItem3Title;
    this.tvItem4Content = tvItem4Content;
    this.tvItem4Title = tvItem4Title;
    this.tvName = tvName;
    this.tvTopTitle = tvTopTitle;
    this.tvWeek = tvWeek;
    this.tvWeightTitle = tvWeightTitle;
    this.tvWeightValue = tvWeightValue;
  }

  /**
   * This narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers
   * can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has nothing to build LayoutParams from, so the layout_
   * attributes on the root element are dropped until the view is added somewhere.
   */
  @NonNull
  public static ImPrenatalCheckupSummaryMessageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImPrenatalCheckupSummaryMessageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching LayoutParams; attaching is
    // left to the next step, so the root is always returned here rather than the parent.
    View root = inflater.inflate(R.layout.im_prenatal_checkup_summary_message_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so if bind then throws, the incomplete view stays
    // inside the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds all 25 ids listed below; any other root type
   * fails at the cast in the return statement.
   */
  @NonNull
  public static ImPrenatalCheckupSummaryMessageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw after it, so the return
    // inside the block runs only when all lookups succeed.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. For
      // example, if tv_bp_value is absent, id stays R.id.tv_bp_value and the error names that
      // view.
      id = R.id.bottom_space;
      // findChildViewById searches the views under rootView and returns null when no match is
      // found, which is what each test below checks for.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.iv_item1_indicator;
      ImageView ivItem1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1Indicator == null) {
        break missingId;
      }

      id = R.id.iv_item2_indicator;
      ImageView ivItem2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2Indicator == null) {
        break missingId;
      }

      id = R.id.iv_item3_indicator;
      ImageView ivItem3Indicator = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3Indicator == null) {
        break missingId;
      }

      id = R.id.iv_item4_indicator;
      ImageView ivItem4Indicator = ViewBindings.findChildViewById(rootView, id);
      if (ivItem4Indicator == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_top_title;
      ImageView ivTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_bp_title;
      TextView tvBpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBpTitle == null) {
        break missingId;
      }

      id = R.id.tv_bp_value;
      TextView tvBpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBpValue == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tv_item1_content;
      TextView tvItem1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Content == null) {
        break missingId;
      }

      id = R.id.tv_item1_title;
      TextView tvItem1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Title == null) {
        break missingId;
      }

      id = R.id.tv_item2_content;
      TextView tvItem2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Content == null) {
        break missingId;
      }

      id = R.id.tv_item2_title;
      TextView tvItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Title == null) {
        break missingId;
      }

      id = R.id.tv_item3_content;
      TextView tvItem3Content = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3Content == null) {
        break missingId;
      }

      id = R.id.tv_item3_title;
      TextView tvItem3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3Title == null) {
        break missingId;
      }

      id = R.id.tv_item4_content;
      TextView tvItem4Content = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4Content == null) {
        break missingId;
      }

      id = R.id.tv_item4_title;
      TextView tvItem4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4Title == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_weight_title;
      TextView tvWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so only the first missing view gets reported, even if
      // several are absent.
      return new ImPrenatalCheckupSummaryMessageItemBinding((ConstraintLayout) rootView,
          bottomSpace, ivItem1Indicator, ivItem2Indicator, ivItem3Indicator, ivItem4Indicator,
          ivTopBg, ivTopTitle, line, tvBpTitle, tvBpValue, tvDateTitle, tvDateValue,
          tvItem1Content, tvItem1Title, tvItem2Content, tvItem2Title, tvItem3Content, tvItem3Title,
          tvItem4Content, tvItem4Title, tvName, tvTopTitle, tvWeek, tvWeightTitle, tvWeightValue);
    }
    // getResourceName returns the full name in the form package:id/entry, which makes the message
    // readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
