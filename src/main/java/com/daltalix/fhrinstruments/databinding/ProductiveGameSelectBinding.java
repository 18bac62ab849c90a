/*
 * Gives typed, non-null access to the sixteen named views of the productive_game_select layout,
 * whose root is a LinearLayout. inflate creates the layout without attaching it, optionally adds
 * it to a parent, and passes the new root to bind. bind can also be called on a view inflated
 * elsewhere. It resolves the IDs one by one, and the first missing one ends the search with an
 * exception naming it, so a binding exists only when every view was found.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.productive.widget.DrawView1;
import com.zhpan.bannerview.BannerViewPager;

public final class ProductiveGameSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final AAChartView chartPreview;

  @NonNull
  public final ConstraintLayout constraintBottom;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout llLeftImg;

  @NonNull
  public final LinearLayout llStartPauseAndContinue;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ConstraintLayout topConlayout;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayType;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  /**
   * DrawView1 comes from this app's productive.widget package; the layout must declare that same
   * class under view_batter or bind fails when it assigns the found view.
   */
  @NonNull
  public final DrawView1 viewBatter;

  @NonNull
  public final ViewPager vp;

  private ProductiveGameSelectBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager banner, @NonNull AAChartView chartPreview,
      @NonNull ConstraintLayout constraintBottom, @NonNull ImageView ivBluetooth,
      @NonNull ImageView leftImg, @NonNull LinearLayout llLeftImg,
      @NonNull LinearLayout llStartPauseAndContinue, @NonNull LinearLayout llTop,
      @NonNull ConstraintLayout topConlayout, @NonNull TextView tvBattery, @NonNull TextView tvName,
      @NonNull TextView tvPlayType, @NonNull TextView tvStart, @NonNull TextView tvTime,
      @NonNull DrawView1 viewBatter, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.banner = banner;
    this.chartPreview = chartPreview;
    this.constraintBottom = constraintBottom;
    this.ivBluetooth = ivBluetooth;
    this.leftImg = leftImg;
    this.llLeftImg = llLeftImg;
    this.llStartPauseAndContinue = llStartPauseAndContinue;
    this.llTop = llTop;
    this.topConlayout = topConlayout;
    this.tvBattery = tvBattery;
    this.tvName = tvName;
    this.tvPlayType = tvPlayType;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.viewBatter = viewBatter;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductiveGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductiveGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root, which bind
    // needs to cast to LinearLayout. Passing parent still lets the root take layout params from
    // it. When attachToParent is true, parent must not be null, because it is used directly here.
    View root = inflater.inflate(R.layout.productive_game_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductiveGameSelectBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; on a failed lookup the break leaves it at the missing ID for
    // the message below.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so the assignment target picks the view type. A view with
      // this ID but of another class fails here with ClassCastException rather than producing
      // null.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Field names follow the IDs with underscores dropped and the next letter capitalized, e.g.
      // chart_preview gives chartPreview and ll_leftImg gives llLeftImg.
      id = R.id.chart_preview;
      AAChartView chartPreview = ViewBindings.findChildViewById(rootView, id);
      if (chartPreview == null) {
        break missingId;
      }

      id = R.id.constraint_bottom;
      ConstraintLayout constraintBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintBottom == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.ll_leftImg;
      LinearLayout llLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg == null) {
        break missingId;
      }

      id = R.id.llStartPauseAndContinue;
      LinearLayout llStartPauseAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (llStartPauseAndContinue == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      ConstraintLayout topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_type;
      TextView tvPlayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayType == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_batter;
      DrawView1 viewBatter = ViewBindings.findChildViewById(rootView, id);
      if (viewBatter == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; casting rootView to LinearLayout throws
      // if bind is given a view whose root is another type.
      return new ProductiveGameSelectBinding((LinearLayout) rootView, banner, chartPreview,
          constraintBottom, ivBluetooth, leftImg, llLeftImg, llStartPauseAndContinue, llTop,
          topConlayout, tvBattery, tvName, tvPlayType, tvStart, tvTime, viewBatter, vp);
    }
    // This String reuses the block label's name; Java keeps labels and local variables in separate
    // namespaces, so the two do not clash. getResourceName gives the full name of the ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
