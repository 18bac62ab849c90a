/*
 * Wraps the dialog_jaundice_select_bodyparts layout, a ConstraintLayout holding three TextViews
 * btn1 to btn3. inflate creates the tree and bind resolves the three ids. bind returns a binding
 * only when all of them are found, and otherwise throws with the missing id's name. Nothing in the
 * class tells the three buttons apart beyond their ids.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

/**
 * Views of dialog_jaundice_select_bodyparts: three body part buttons; the tapped button's text is
 * handed back.
 */
public final class DialogJaundiceSelectBodypartsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, then btn2 and btn3.
   */
  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  private DialogJaundiceSelectBodypartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btn1, @NonNull TextView btn2, @NonNull TextView btn3) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJaundiceSelectBodypartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached so the return value is the layout root. It is added to parent
   * only on request, which requires a non-null parent.
   */
  @NonNull
  public static DialogJaundiceSelectBodypartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_jaundice_select_bodyparts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJaundiceSelectBodypartsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return. id then identifies the failed lookup,
    // which the code after the block turns into the exception message.
    missingId: {
      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      // If btn1 and btn2 resolve but btn3 does not, id is R.id.btn3 when control reaches the
      // throw.
      id = R.id.btn3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      return new DialogJaundiceSelectBodypartsBinding((ConstraintLayout) rootView, btn1, btn2,
          btn3);
    }
    // The method has no path that returns null. It returns a complete binding or throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
