/*
 * Binds the item_activity_record layout, whose root is a QMUIAlphaConstraintLayout holding a lock
 * ImageView, a SuperImageView cover and four TextViews. inflate builds the tree and calls bind.
 * bind takes the root itself as conKnowledge, then looks up the six children by ID, throwing a
 * NullPointerException for the first one missing. The resulting object holds only view references,
 * with conKnowledge and getRoot pointing to the same view.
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
 * Created only by bind, so every field is non-null and conKnowledge equals the root.
 */
public final class ItemActivityRecordBinding implements ViewBinding {
  @NonNull
  private final QMUIAlphaConstraintLayout rootView;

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

  private ItemActivityRecordBinding(@NonNull QMUIAlphaConstraintLayout rootView,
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
  public static ItemActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; when attachToParent is true the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityRecordBinding bind(@NonNull View rootView) {
    int id;
    // id starts unassigned and receives a value only at the first lookup. The compiler accepts
    // this because the only break happens after id is assigned.
    missingId: {
      // conKnowledge is the root itself, taken by cast because findChildViewById searches only
      // below the root. If the root is another type, this throws ClassCastException before any
      // lookup runs.
      QMUIAlphaConstraintLayout conKnowledge = (QMUIAlphaConstraintLayout) rootView;

      // From here, each ID is stored before its lookup so that a break leaves id naming the
      // missing child. course_lock is checked first and tv_title last.
      id = R.id.course_lock;
      ImageView courseLock = ViewBindings.findChildViewById(rootView, id);
      if (courseLock == null) {
        break missingId;
      }

      id = R.id.iv_cover;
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

      // The root is passed both as rootView and as conKnowledge, so the two fields share one
      // object.
      return new ItemActivityRecordBinding((QMUIAlphaConstraintLayout) rootView, conKnowledge,
          courseLock, ivCover, tvAddress, tvMark, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
