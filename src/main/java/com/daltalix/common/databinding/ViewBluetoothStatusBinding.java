/*
 * Binds the view_bluetooth_status layout: a ConstraintLayout holding two TextViews for the title
 * and status label, three ImageViews and an action TextView. The inflate overloads create the tree
 * and hand it to bind. bind resolves all six ids in order and throws at the first one absent.
 * Every field is final and non-null, so once built the binding gives direct access to each view of
 * the status row.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

/**
 * Views of view_bluetooth_status: device icon and title, the connecting and connected marks, the
 * arrow and the action button.
 */
public final class ViewBluetoothStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  /**
   * A TextView. A view of another type under R.id.connectedLabel makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final TextView connectedLabel;

  /**
   * One of three ImageViews. Field names match their resource ids, so connectingIcon, ivArrow and
   * ivIcon are looked up under those exact names.
   */
  @NonNull
  public final ImageView connectingIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor. bind is the only caller and passes views it has already checked for null.
   */
  private ViewBluetoothStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull TextView connectedLabel,
      @NonNull ImageView connectingIcon, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.connectedLabel = connectedLabel;
    this.connectingIcon = connectingIcon;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes from XML are not applied until the view is
   * added to a container.
   */
  @NonNull
  public static ViewBluetoothStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBluetoothStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent. Otherwise
    // bind would look for the children under the wrong view.
    View root = inflater.inflate(R.layout.view_bluetooth_status, parent, false);
    // The add happens only after inflation, and only when requested. A null parent with
    // attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBluetoothStatusBinding bind(@NonNull View rootView) {
    int id;
    // The order is btnAction, connectedLabel, connectingIcon, ivArrow, ivIcon, tvTitle. A layout
    // missing both ivArrow and tvTitle reports only ivArrow.
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.connectedLabel;
      TextView connectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectedLabel == null) {
        break missingId;
      }

      id = R.id.connectingIcon;
      ImageView connectingIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectingIcon == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children are non-null at this point. The cast still fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ViewBluetoothStatusBinding((ConstraintLayout) rootView, btnAction, connectedLabel,
          connectingIcon, ivArrow, ivIcon, tvTitle);
    }
    // For example, with ivIcon absent, id equals R.id.ivIcon, and the message is the prefix plus
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
