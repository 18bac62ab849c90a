/*
 * Gives typed access to the views of the dialog_days_num_pick layout: a WheelView, a title, cancel
 * and confirm text views, a button row, a content LinearLayout and a plain View. Either inflate
 * overload inflates the layout and hands the root to bind. Code that already has the inflated view
 * can call bind itself. bind finds each required child by id and stops at the first one that is
 * absent. It builds an instance through the private constructor only when all seven were found, so
 * every public field refers to a non-null view inside the tree that getRoot returns.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.daltalix.account.R;

public final class DialogDaysNumPickBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLinear;

  @NonNull
  public final LinearLayout healNumContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View views;

  @NonNull
  public final WheelView wheelParturition;

  private DialogDaysNumPickBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLinear, @NonNull LinearLayout healNumContent,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull View views, @NonNull WheelView wheelParturition) {
    this.rootView = rootView;
    this.buttonLinear = buttonLinear;
    this.healNumContent = healNumContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.views = views;
    this.wheelParturition = wheelParturition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDaysNumPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDaysNumPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching is always
    // false here so the call returns the inflated root instead of the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_days_num_pick, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDaysNumPickBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.button_linear;
      LinearLayout buttonLinear = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinear == null) {
        break missingId;
      }

      id = R.id.heal_num_content;
      LinearLayout healNumContent = ViewBindings.findChildViewById(rootView, id);
      if (healNumContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.views;
      View views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      id = R.id.wheel_parturition;
      WheelView wheelParturition = ViewBindings.findChildViewById(rootView, id);
      if (wheelParturition == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type would throw
      // ClassCastException here instead of the NullPointerException below.
      return new DialogDaysNumPickBinding((LinearLayout) rootView, buttonLinear, healNumContent,
          tvCancel, tvConfirm, tvTitle, views, wheelParturition);
    }
    // getResourceName gives the package:type/entry form, so the message names the absent view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
