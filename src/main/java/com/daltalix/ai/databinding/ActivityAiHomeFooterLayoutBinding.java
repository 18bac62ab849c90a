/*
 * Binds the activity_ai_home_footer_layout layout, whose ConstraintLayout root has two required
 * descendants: a RecyclerView and a TextView. The inflate overloads build the tree and defer to
 * bind, which fails with a NullPointerException naming the first absent id.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class ActivityAiHomeFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewHeadTags;

  @NonNull
  public final TextView tvQuestMark;

  private ActivityAiHomeFooterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewHeadTags, @NonNull TextView tvQuestMark) {
    this.rootView = rootView;
    this.recyclerViewHeadTags = recyclerViewHeadTags;
    this.tvQuestMark = tvQuestMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHomeFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHomeFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind receives the inflated root and not the
    // parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_home_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks recyclerViewHeadTags before tvQuestMark; when both are absent, only
   * recyclerViewHeadTags is named, because the first break skips the second lookup.
   */
  @NonNull
  public static ActivityAiHomeFooterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerViewHeadTags;
      RecyclerView recyclerViewHeadTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHeadTags == null) {
        break missingId;
      }

      id = R.id.tvQuestMark;
      TextView tvQuestMark = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestMark == null) {
        break missingId;
      }

      // The root is not looked up but cast to ConstraintLayout, so binding a view of another type
      // throws ClassCastException.
      return new ActivityAiHomeFooterLayoutBinding((ConstraintLayout) rootView,
          recyclerViewHeadTags, tvQuestMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
