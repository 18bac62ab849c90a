/*
 * Binds item_perfect_text_select_arrow_layout: a ConstraintLayout root with a plain View named
 * line, a RadioGroup, two RadioButtons and a title TextView. inflate inflates it detached,
 * optionally adds it to parent, and calls bind. bind resolves line, radioGroup, rbSingleton,
 * rbTwin and tv_title in that order and throws a NullPointerException naming the first missing
 * one.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

public final class ItemPerfectTextSelectArrowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so any view class with this ID passes bind.
   */
  @NonNull
  public final View line;

  /**
   * bind finds the group and both buttons independently, by ID under the root. It does not check
   * that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbSingleton;

  @NonNull
  public final RadioButton rbTwin;

  @NonNull
  public final TextView tvTitle;

  private ItemPerfectTextSelectArrowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbSingleton,
      @NonNull RadioButton rbTwin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.radioGroup = radioGroup;
    this.rbSingleton = rbSingleton;
    this.rbTwin = rbTwin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerfectTextSelectArrowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerfectTextSelectArrowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_perfect_text_select_arrow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerfectTextSelectArrowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // The RadioGroup cast happens at this assignment, so a view of another class with this ID
      // throws ClassCastException rather than the missing-view error.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbSingleton;
      RadioButton rbSingleton = ViewBindings.findChildViewById(rootView, id);
      if (rbSingleton == null) {
        break missingId;
      }

      id = R.id.rbTwin;
      RadioButton rbTwin = ViewBindings.findChildViewById(rootView, id);
      if (rbTwin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup succeeds.
      return new ItemPerfectTextSelectArrowLayoutBinding((ConstraintLayout) rootView, line,
          radioGroup, rbSingleton, rbTwin, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
