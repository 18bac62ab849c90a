/*
 * Binds the dialog_update_device layout's root and six required children to typed fields. The flow
 * runs from inflate, which creates the tree, to bind, which finds each child by id and builds the
 * instance. The instance then just holds the references for callers. A missing id stops
 * construction with a NullPointerException naming that id.
 */
package com.daltalix.postpartum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.postpartum.R;

public final class DialogUpdateDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoUpdate;

  @NonNull
  public final TextView btnIgnore;

  @NonNull
  public final View lineV;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvUpdateDes;

  /**
   * Reachable only through bind, so each argument has already been found non-null.
   */
  private DialogUpdateDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGoUpdate, @NonNull TextView btnIgnore, @NonNull View lineV,
      @NonNull TextView tip1, @NonNull TextView title, @NonNull TextView tvUpdateDes) {
    this.rootView = rootView;
    this.btnGoUpdate = btnGoUpdate;
    this.btnIgnore = btnIgnore;
    this.lineV = lineV;
    this.tip1 = tip1;
    this.title = title;
    this.tvUpdateDes = tvUpdateDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added if requested, so bind receives the
    // layout root and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateDeviceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null breaks to the throw with id still set to that
    // view's id, and later views are not searched.
    missingId: {
      id = R.id.btnGoUpdate;
      TextView btnGoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnGoUpdate == null) {
        break missingId;
      }

      id = R.id.btnIgnore;
      TextView btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.lineV;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvUpdateDes;
      TextView tvUpdateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDes == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type fails this cast.
      return new DialogUpdateDeviceBinding((ConstraintLayout) rootView, btnGoUpdate, btnIgnore,
          lineV, tip1, title, tvUpdateDes);
    }
    // Resolves the numeric id to its full resource name only on failure, so successful binds pay
    // no lookup cost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
