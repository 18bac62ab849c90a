/*
 * Gives an adapter typed access to one activity card: cover image, title, address, time, status
 * mark and lock icon, all inside a QMUIAlphaConstraintLayout root. inflate builds the card and
 * delegates to bind. bind finds the six children in order and then uses the root itself as
 * conKnowledge. Any layout bound with this class must keep the same six ids and the same root
 * type.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

/**
 * Views of fragment_growth_activity_item, one activity card: cover, title, place, time, status
 * mark and lock. item_activity_record has the same views, so this binding also binds its rows.
 */
public final class FragmentGrowthActivityItemBinding implements ViewBinding {
  @NonNull
  private final QMUIAlphaConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns both from the one root reference.
   */
  @NonNull
  public final QMUIAlphaConstraintLayout conKnowledge;

  @NonNull
  public final ImageView courseLock;

  @NonNull
  public final SuperImageView ivCover;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private FragmentGrowthActivityItemBinding(@NonNull QMUIAlphaConstraintLayout rootView,
      @NonNull QMUIAlphaConstraintLayout conKnowledge, @NonNull ImageView courseLock,
      @NonNull SuperImageView ivCover, @NonNull TextView tvAddress, @NonNull TextView tvMark,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.conKnowledge = conKnowledge;
    this.courseLock = courseLock;
    this.ivCover = ivCover;
    this.tvAddress = tvAddress;
    this.tvMark = tvMark;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the card root, which bind needs in order to
    // cast it.
    View root = inflater.inflate(R.layout.fragment_growth_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthActivityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // conKnowledge has no lookup here. findChildViewById only searches below the root, so the
      // root's own id cannot be found that way.
      id = R.id.course_lock;
      ImageView courseLock = ViewBindings.findChildViewById(rootView, id);
      if (courseLock == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The lookup result is cast to SuperImageView on assignment, so a different view class under
      // iv_cover fails with ClassCastException rather than the missing-view message.
      SuperImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // conKnowledge is the root itself, taken by a cast instead of a search. If the root is some
      // other class, this fails with ClassCastException, not the missing-view exception.
      QMUIAlphaConstraintLayout conKnowledge = (QMUIAlphaConstraintLayout) rootView;

      return new FragmentGrowthActivityItemBinding((QMUIAlphaConstraintLayout) rootView,
          conKnowledge, courseLock, ivCover, tvAddress, tvMark, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
