/*
 * Binds the search list item layout, a ConstraintLayout root holding one required TextView, to a
 * small typed holder. inflate inflates the layout and passes its root to bind. bind looks up the
 * text view and throws a NullPointerException naming its id if it is absent.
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

public final class ActivityFetalheartSearchlistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so changes made through constraint and through getRoot affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView textview;

  private ActivityFetalheartSearchlistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView textview) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetalheartSearchlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetalheartSearchlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; with attachToParent true and a null parent,
    // addView fails.
    View root = inflater.inflate(R.layout.activity_fetalheart_searchlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetalheartSearchlistItemBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
    // even when the text view is present.
    ConstraintLayout constraint = (ConstraintLayout) rootView;

    int id;
    // With a single child, the only way out of the block other than the return is the break when
    // textview is missing, which reaches the error code with id still set.
    missingId: {
      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new ActivityFetalheartSearchlistItemBinding((ConstraintLayout) rootView, constraint,
          textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
