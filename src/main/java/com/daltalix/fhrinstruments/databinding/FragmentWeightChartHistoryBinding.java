/*
 * Binds the views of the fragment_weight_chart_history layout, whose root is a LinearLayout, to
 * typed fields. inflate builds the tree and passes its root to bind. bind looks up eight required
 * descendants by id and returns a binding only when all are found; otherwise it throws with the
 * resource name of the first missing id. The field llContent is not looked up at all but is the
 * root itself, so llContent and getRoot return the same view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class FragmentWeightChartHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ConstraintLayout chatCon;

  @NonNull
  public final LinearLayout linearKong;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTopLayout;

  @NonNull
  public final LinearLayout llTopLayouts;

  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvTitle;

  private FragmentWeightChartHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottom, @NonNull ConstraintLayout chatCon,
      @NonNull LinearLayout linearKong, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTopLayout, @NonNull LinearLayout llTopLayouts,
      @NonNull HorizontalScrollView scroll, @NonNull FrameLayout topLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.chatCon = chatCon;
    this.linearKong = linearKong;
    this.llContent = llContent;
    this.llTopLayout = llTopLayout;
    this.llTopLayouts = llTopLayouts;
    this.scroll = scroll;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightChartHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightChartHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weight_chart_history, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent. The root is added
      // after inflating with attachToRoot false, so bind gets the layout root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightChartHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The label lets any failed lookup jump past the return. At that point id holds the last id
    // tried, which is the missing one.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.chatCon;
      ConstraintLayout chatCon = ViewBindings.findChildViewById(rootView, id);
      if (chatCon == null) {
        break missingId;
      }

      id = R.id.linearKong;
      LinearLayout linearKong = ViewBindings.findChildViewById(rootView, id);
      if (linearKong == null) {
        break missingId;
      }

      // This is taken from the root by a cast instead of a lookup, so it cannot be missing and
      // does not update id. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.ll_top_layouts;
      LinearLayout llTopLayouts = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayouts == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The resource id here ends with an underscore, while the field is named topLayout.
      id = R.id.top_layout_;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentWeightChartHistoryBinding((LinearLayout) rootView, bottom, chatCon,
          linearKong, llContent, llTopLayout, llTopLayouts, scroll, topLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
