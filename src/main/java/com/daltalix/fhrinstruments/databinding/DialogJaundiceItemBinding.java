/*
 * Binds dialog_jaundice_item, a ConstraintLayout root with one required TextView. inflate creates
 * the view tree, and bind checks for the TextView and throws if it is absent.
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

import com.daltalix.fhrinstruments.R;

public final class DialogJaundiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  private DialogJaundiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJaundiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container-derived layout params, so sizes declared on the
    // root may not apply as written.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJaundiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root gets layout params derived from parent but is not added
    // to it. Whoever owns parent must attach it. With true, addView attaches it and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_jaundice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJaundiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only if textView was found. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new DialogJaundiceItemBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
