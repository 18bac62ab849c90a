/*
 * Binds activity_my_record_list_item, whose root and six children (a SuperImageView, two
 * ImageViews, a Space and two TextViews) bind looks up in a fixed order and keeps in final fields.
 * A binding comes either from inflate, which builds a fresh tree, or from bind on an existing
 * view. Both paths end in bind, which throws on the first missing id instead of returning.
 */
package com.daltalix.account.databinding;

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

import com.daltalix.account.R;
import com.daltalix.common.widget.SuperImageView;

public final class ActivityMyRecordListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperImageView image;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that a binding exists only after bind has found all six views; each argument goes
   * unchanged into its field.
   */
  private ActivityMyRecordListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperImageView image, @NonNull ImageView ivBg, @NonNull ImageView ivEdit,
      @NonNull Space space, @NonNull TextView tvDay, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.ivBg = ivBg;
    this.ivEdit = ivEdit;
    this.space = space;
    this.tvDay = tvDay;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root and uses parent, if
    // given, only for layout params. The tree is then added only if attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRecordListItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      SuperImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.space;
      // Requires a Space here; another view type under R.id.space throws ClassCastException rather
      // than the missing-view error.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Constructed only when all six views were found; rootView must be a ConstraintLayout for
      // the cast to succeed.
      return new ActivityMyRecordListItemBinding((ConstraintLayout) rootView, image, ivBg, ivEdit,
          space, tvDay, tvName);
    }
    // Example: with tvDay missing, id is R.id.tvDay, tvName is never searched, and the message
    // names tvDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
