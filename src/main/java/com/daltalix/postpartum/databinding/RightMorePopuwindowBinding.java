/*
 * Binds the right_more_popuwindow layout, whose root is a CardView, to two TextView fields reached
 * through inflate or bind. bind finds both children by id and throws a NullPointerException naming
 * the first one that is missing.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.postpartum.R;

public final class RightMorePopuwindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnCustom;

  @NonNull
  public final TextView btnHistory;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private RightMorePopuwindowBinding(@NonNull CardView rootView, @NonNull TextView btnCustom,
      @NonNull TextView btnHistory) {
    this.rootView = rootView;
    this.btnCustom = btnCustom;
    this.btnHistory = btnHistory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RightMorePopuwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightMorePopuwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated CardView root rather than parent.
    View root = inflater.inflate(R.layout.right_more_popuwindow, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView for the cast in the return; the children are checked in the order
   * btnCustom then btnHistory.
   */
  @NonNull
  public static RightMorePopuwindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCustom;
      TextView btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      TextView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      return new RightMorePopuwindowBinding((CardView) rootView, btnCustom, btnHistory);
    }
    // id holds the failed lookup's id here, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
