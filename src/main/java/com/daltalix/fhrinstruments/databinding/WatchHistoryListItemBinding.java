/*
 * Gives typed access to the eight child views of one list-item layout whose root is a
 * LinearLayout. inflate builds the tree from the item layout and optionally adds it to a parent,
 * then hands the root to bind, which can also wrap a tree inflated elsewhere. bind searches for
 * each child by id in a fixed order and constructs the binding only when all eight are found, so
 * every public field is non-null afterwards; the first absent child ends the search with an
 * exception that names its id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class WatchHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clitemContent;

  @NonNull
  public final SuperImageView ivItemBg;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDateStr;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLable;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalClass;

  /**
   * Private, so only bind constructs it, and only after every argument passed its null check; the
   * order must match the call in bind.
   */
  private WatchHistoryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clitemContent, @NonNull SuperImageView ivItemBg,
      @NonNull View line, @NonNull TextView tvDateStr, @NonNull TextView tvDes,
      @NonNull TextView tvLable, @NonNull TextView tvTitle, @NonNull TextView tvTotalClass) {
    this.rootView = rootView;
    this.clitemContent = clitemContent;
    this.ivItemBg = ivItemBg;
    this.line = line;
    this.tvDateStr = tvDateStr;
    this.tvDes = tvDes;
    this.tvLable = tvLable;
    this.tvTitle = tvTitle;
    this.tvTotalClass = tvTotalClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bind received, typed as LinearLayout by the cast made there.
    return rootView;
  }

  @NonNull
  public static WatchHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root rather than parent; parent, when
    // given, still provides layout params for that root.
    View root = inflater.inflate(R.layout.watch_history_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, and any failure in bind afterwards
      // leaves the item already added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchHistoryListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search and left in place on break; for example, if tvDes is
    // absent, the first four children are found, tvLable onward are skipped, and the message names
    // tvDes.
    missingId: {
      id = R.id.clitemContent;
      ConstraintLayout clitemContent = ViewBindings.findChildViewById(rootView, id);
      if (clitemContent == null) {
        break missingId;
      }

      id = R.id.ivItemBg;
      // The generic result is cast to SuperImageView on assignment, so a view of another class
      // under this id throws ClassCastException rather than reaching the null check.
      SuperImageView ivItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View, so any view class under this id is accepted; only its absence fails.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDateStr;
      TextView tvDateStr = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStr == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvLable;
      TextView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalClass;
      TextView tvTotalClass = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalClass == null) {
        break missingId;
      }

      // Reached only when all eight searches returned non-null; a root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new WatchHistoryListItemBinding((LinearLayout) rootView, clitemContent, ivItemBg, line,
          tvDateStr, tvDes, tvLable, tvTitle, tvTotalClass);
    }
    // getResourceName maps the failing integer id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
