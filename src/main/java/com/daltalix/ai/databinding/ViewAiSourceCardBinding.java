/*
 * Binds the source card layout, whose root is a LinearLayout, to typed fields. Both inflate forms
 * funnel into bind, which looks up five required children in a fixed order, throws naming the
 * first missing one, and otherwise builds the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class ViewAiSourceCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Same object as the root returned by getRoot; bind fills it by casting the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final LinearLayout rootSourceCard;

  @NonNull
  public final RecyclerView rvSources;

  @NonNull
  public final TextView tvTitle;

  private ViewAiSourceCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llContentContainer, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout rootSourceCard, @NonNull RecyclerView rvSources,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llContentContainer = llContentContainer;
    this.llHeader = llHeader;
    this.rootSourceCard = rootSourceCard;
    this.rvSources = rvSources;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiSourceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent, no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiSourceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView below, and attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.view_ai_source_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiSourceCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException, before rvSources and tvTitle are checked.
      LinearLayout rootSourceCard = (LinearLayout) rootView;

      id = R.id.rvSources;
      RecyclerView rvSources = ViewBindings.findChildViewById(rootView, id);
      if (rvSources == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewAiSourceCardBinding((LinearLayout) rootView, ivArrow, llContentContainer,
          llHeader, rootSourceCard, rvSources, tvTitle);
    }
    // Example: with ivArrow and llContentContainer found but llHeader absent, id still holds
    // R.id.llHeader, so the message names llHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
