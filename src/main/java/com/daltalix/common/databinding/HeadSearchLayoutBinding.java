/*
 * Binds R.layout.head_search_layout, whose ConstraintLayout root contains a single required
 * search_view child. Either inflate overload creates the view and passes it to bind, which returns
 * the binding or throws when search_view cannot be found.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;
import com.daltalix.common.widget.SearchView;

/**
 * Views of R.layout.head_search_layout. searchView is com.daltalix.common.widget.SearchView, not
 * android.widget.SearchView.
 */
public final class HeadSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView searchView;

  private HeadSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent contributes only LayoutParams; the explicit addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.head_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_view;
      // The lookup is generic, so a view with id search_view of another type would fail with
      // ClassCastException at this assignment rather than return null.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child is found.
      return new HeadSearchLayoutBinding((ConstraintLayout) rootView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
