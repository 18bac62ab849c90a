/*
 * Wraps one row of the chapter list, so an adapter can set the lock mark and the progress text for
 * each item without repeated findViewById calls. Rows come from inflate, which delegates to bind.
 * bind checks that both text views exist, tvIsLock first, and throws naming the first one that is
 * absent.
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

/**
 * Views of fragment_course_catalog_item, one chapter row: its lock mark and watch progress.
 */
public final class FragmentCourseCatalogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIsLock;

  @NonNull
  public final TextView tvProcess;

  private FragmentCourseCatalogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvIsLock, @NonNull TextView tvProcess) {
    this.rootView = rootView;
    this.tvIsLock = tvIsLock;
    this.tvProcess = tvProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToParent false still lets the parent shape the row's layout
   * params. Passing true adds the row to parent right away, before bind runs.
   */
  @NonNull
  public static FragmentCourseCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_catalog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseCatalogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvIsLock;
      TextView tvIsLock = ViewBindings.findChildViewById(rootView, id);
      if (tvIsLock == null) {
        break missingId;
      }

      id = R.id.tvProcess;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded, so neither field can be null.
      return new FragmentCourseCatalogItemBinding((ConstraintLayout) rootView, tvIsLock, tvProcess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
