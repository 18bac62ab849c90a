/*
 * Turns the dialog_bottom_guide layout into a typed holder with a ConstraintLayout root, three
 * TextViews and one ImageView. inflate builds the view tree and passes it to bind. bind resolves
 * each id against the root's children and throws on the first absent one. Callers get the views
 * through the public final fields and the root through getRoot.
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
 * Views of dialog_bottom_guide: title, close icon, and the confirm and cancel buttons.
 */
public final class DialogBottomGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The only ImageView here. If the view under R.id.close is of another type, the assignment in
   * bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  private DialogBottomGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ImageView close, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.close = close;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root then has no LayoutParams until it is
   * added somewhere, such as a dialog's content.
   */
  @NonNull
  public static DialogBottomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view and makes it return the layout root.
    // Attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_bottom_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on break the handler below knows exactly which of
    // btnCancel, btnConfirm, close or title was missing.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new DialogBottomGuideBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, close,
          title);
    }
    // getResourceName turns the numeric id back into its "package:type/name" form for the message.
    // The method always ends by throwing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
