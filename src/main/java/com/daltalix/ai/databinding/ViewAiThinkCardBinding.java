/*
 * Binds the think card layout, a LinearLayout root with a header row, scrollable content and
 * status images, to typed fields. Both inflate overloads create the card detached and optionally
 * add it to the parent afterwards, then hand the root to bind. bind checks ten child IDs in a
 * fixed order and uses the root itself for rootThinkCard. It either returns a binding with every
 * field set or throws naming the first missing ID.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class ViewAiThinkCardBinding implements ViewBinding {
  /**
   * Same instance as rootThinkCard; both are set from the single root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llThinkContentRow;

  /**
   * Not a child lookup: it is the root view cast to LinearLayout, so it can never be missing, only
   * of the wrong type.
   */
  @NonNull
  public final LinearLayout rootThinkCard;

  @NonNull
  public final ScrollView thinkScrollContainer;

  @NonNull
  public final ImageView thinkingGif;

  @NonNull
  public final TextView tvExpandAll;

  @NonNull
  public final TextView tvThinkContent;

  @NonNull
  public final TextView tvTitle;

  private ViewAiThinkCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView finishIcon,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llContentContainer,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llThinkContentRow,
      @NonNull LinearLayout rootThinkCard, @NonNull ScrollView thinkScrollContainer,
      @NonNull ImageView thinkingGif, @NonNull TextView tvExpandAll,
      @NonNull TextView tvThinkContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.finishIcon = finishIcon;
    this.ivArrow = ivArrow;
    this.llContentContainer = llContentContainer;
    this.llHeader = llHeader;
    this.llThinkContentRow = llThinkContentRow;
    this.rootThinkCard = rootThinkCard;
    this.thinkScrollContainer = thinkScrollContainer;
    this.thinkingGif = thinkingGif;
    this.tvExpandAll = tvExpandAll;
    this.tvThinkContent = tvThinkContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiThinkCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here never reaches addView because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiThinkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is not added during inflation; the parent, when given,
    // only supplies layout params for the root.
    View root = inflater.inflate(R.layout.view_ai_think_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiThinkCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ten lookups and the cast follow field order; id is reassigned before each lookup so the
    // error path reports the ID that failed.
    missingId: {
      id = R.id.finishIcon;
      ImageView finishIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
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

      id = R.id.llThinkContentRow;
      LinearLayout llThinkContentRow = ViewBindings.findChildViewById(rootView, id);
      if (llThinkContentRow == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the first five lookups
      // succeeded and before the last five run.
      LinearLayout rootThinkCard = (LinearLayout) rootView;

      id = R.id.thinkScrollContainer;
      ScrollView thinkScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (thinkScrollContainer == null) {
        break missingId;
      }

      id = R.id.thinkingGif;
      ImageView thinkingGif = ViewBindings.findChildViewById(rootView, id);
      if (thinkingGif == null) {
        break missingId;
      }

      id = R.id.tvExpandAll;
      TextView tvExpandAll = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandAll == null) {
        break missingId;
      }

      id = R.id.tvThinkContent;
      TextView tvThinkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewAiThinkCardBinding((LinearLayout) rootView, finishIcon, ivArrow,
          llContentContainer, llHeader, llThinkContentRow, rootThinkCard, thinkScrollContainer,
          thinkingGif, tvExpandAll, tvThinkContent, tvTitle);
    }
    // Example: if tvExpandAll is absent, seven lookups pass, the eighth breaks with id =
    // R.id.tvExpandAll, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
