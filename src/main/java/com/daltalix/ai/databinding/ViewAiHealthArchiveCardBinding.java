/*
 * Holds typed references to the views of view_ai_health_archive_card, a LinearLayout card with a
 * header, an arrow, a detail view, a content container and value text views. bind looks up ten
 * children by id in a fixed order and takes the root itself as rootHealthArchiveCard. It
 * constructs the binding only when every lookup succeeds. The inflate overloads inflate detached,
 * optionally attach to a parent, and delegate to bind, so every path to an instance runs the same
 * checks.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class ViewAiHealthArchiveCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view with this id in the layout must be a TextView or a
   * subclass. Any other type fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final TextView btnArchiveDetail;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * The root itself, not a child; getRoot returns the same object.
   */
  @NonNull
  public final LinearLayout rootHealthArchiveCard;

  @NonNull
  public final TextView tvHeightValue;

  @NonNull
  public final TextView tvPastHistory;

  @NonNull
  public final TextView tvStatusValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeekValue;

  @NonNull
  public final TextView tvWeightValue;

  private ViewAiHealthArchiveCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnArchiveDetail, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llContentContainer, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout rootHealthArchiveCard, @NonNull TextView tvHeightValue,
      @NonNull TextView tvPastHistory, @NonNull TextView tvStatusValue, @NonNull TextView tvTitle,
      @NonNull TextView tvWeekValue, @NonNull TextView tvWeightValue) {
    this.rootView = rootView;
    this.btnArchiveDetail = btnArchiveDetail;
    this.ivArrow = ivArrow;
    this.llContentContainer = llContentContainer;
    this.llHeader = llHeader;
    this.rootHealthArchiveCard = rootHealthArchiveCard;
    this.tvHeightValue = tvHeightValue;
    this.tvPastHistory = tvPastHistory;
    this.tvStatusValue = tvStatusValue;
    this.tvTitle = tvTitle;
    this.tvWeekValue = tvWeekValue;
    this.tvWeightValue = tvWeightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiHealthArchiveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiHealthArchiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only sizes the layout parameters. The addView step
    // below attaches the card and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ai_health_archive_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiHealthArchiveCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups run btnArchiveDetail, ivArrow, llContentContainer, llHeader, then the six text
    // views. With llHeader and tvTitle both missing, the message names llHeader, since the block
    // exits at the first null.
    missingId: {
      id = R.id.btnArchiveDetail;
      TextView btnArchiveDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnArchiveDetail == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llContentContainer;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // The cast sits after the four lookups above. A wrong root type therefore raises
      // ClassCastException only if those four were found; otherwise the missing-view error comes
      // first.
      LinearLayout rootHealthArchiveCard = (LinearLayout) rootView;

      id = R.id.tvHeightValue;
      TextView tvHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightValue == null) {
        break missingId;
      }

      id = R.id.tvPastHistory;
      TextView tvPastHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvPastHistory == null) {
        break missingId;
      }

      id = R.id.tvStatusValue;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeekValue;
      TextView tvWeekValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekValue == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // rootView and rootHealthArchiveCard are the same object. The twelve arguments follow the
      // constructor's parameter order.
      return new ViewAiHealthArchiveCardBinding((LinearLayout) rootView, btnArchiveDetail, ivArrow,
          llContentContainer, llHeader, rootHealthArchiveCard, tvHeightValue, tvPastHistory,
          tvStatusValue, tvTitle, tvWeekValue, tvWeightValue);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view and no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
