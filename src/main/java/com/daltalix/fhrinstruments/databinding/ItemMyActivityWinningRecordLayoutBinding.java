/*
 * Binds a winning-record list item: an avatar image and labels for title, status and exchange
 * place, all inside a ConstraintLayout root. inflate inflates the layout and hands the root to
 * bind. bind requires all four children, in a fixed order, before it builds the binding, and
 * throws naming the first one absent.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ItemMyActivityWinningRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The avatar field has the SuperImageView type, not ImageView, so callers can use its own
   * methods directly.
   */
  @NonNull
  public final SuperImageView ivAvatar;

  @NonNull
  public final TextView tvExchangePlace;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemMyActivityWinningRecordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperImageView ivAvatar, @NonNull TextView tvExchangePlace,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvExchangePlace = tvExchangePlace;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyActivityWinningRecordLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyActivityWinningRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take that parent's layout params.
    // The real attach happens only through addView when it is requested.
    View root = inflater.inflate(R.layout.item_my_activity_winning_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyActivityWinningRecordLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first lookup that returns null jumps past the return, to the code that builds the error
    // from id.
    missingId: {
      id = R.id.ivAvatar;
      SuperImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvExchangePlace;
      TextView tvExchangePlace = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangePlace == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all lookups; a root of another type then
      // throws ClassCastException.
      return new ItemMyActivityWinningRecordLayoutBinding((ConstraintLayout) rootView, ivAvatar,
          tvExchangePlace, tvStatus, tvTitle);
    }
    // If ivAvatar is absent, for example, the message names ivAvatar and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
