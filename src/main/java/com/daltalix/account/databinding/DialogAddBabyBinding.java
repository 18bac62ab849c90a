/*
 * Binds the dialog_add_baby layout: two plain Views and three TextViews under a ConstraintLayout
 * root. inflate loads the layout and calls bind. bind resolves addBabyView, birthView, tvAddBaby,
 * tvBirth and tvCannel in that order and builds the binding only when all five are found. A
 * missing id stops the search there and raises a NullPointerException carrying its resource name,
 * so later ids are never checked.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

public final class DialogAddBabyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any widget with this id.
   */
  @NonNull
  public final View addBabyView;

  @NonNull
  public final View birthView;

  @NonNull
  public final TextView tvAddBaby;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvCannel;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogAddBabyBinding(@NonNull ConstraintLayout rootView, @NonNull View addBabyView,
      @NonNull View birthView, @NonNull TextView tvAddBaby, @NonNull TextView tvBirth,
      @NonNull TextView tvCannel) {
    this.rootView = rootView;
    this.addBabyView = addBabyView;
    this.birthView = birthView;
    this.tvAddBaby = tvAddBaby;
    this.tvBirth = tvBirth;
    this.tvCannel = tvCannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_add_baby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBabyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.addBabyView;
      View addBabyView = ViewBindings.findChildViewById(rootView, id);
      if (addBabyView == null) {
        break missingId;
      }

      id = R.id.birthView;
      View birthView = ViewBindings.findChildViewById(rootView, id);
      if (birthView == null) {
        break missingId;
      }

      id = R.id.tvAddBaby;
      TextView tvAddBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBaby == null) {
        break missingId;
      }

      id = R.id.tvBirth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      // If this is the only missing id, the four earlier lookups have all succeeded and the
      // message names tvCannel.
      id = R.id.tvCannel;
      TextView tvCannel = ViewBindings.findChildViewById(rootView, id);
      if (tvCannel == null) {
        break missingId;
      }

      return new DialogAddBabyBinding((ConstraintLayout) rootView, addBabyView, birthView, tvAddBaby,
          tvBirth, tvCannel);
    }
    // getResourceName can itself throw Resources.NotFoundException if id is not a known resource
    // in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
