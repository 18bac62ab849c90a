/*
 * Gives typed access to the views of the home_scheme_task_item layout, whose root is a
 * FrameLayout. Both inflate methods end in bind, and bind can also be given a root that was
 * inflated elsewhere. bind resolves four child views by id before the private constructor runs, so
 * a returned binding never holds a null field.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;

public final class HomeSchemeTaskItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSchemeTask;

  @NonNull
  public final RecyclerView schemeTaskRecycler;

  @NonNull
  public final QMUIAlphaTextView tvSchemeGold;

  @NonNull
  public final TextView tvSchemeTaskTitle;

  private HomeSchemeTaskItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSchemeTask, @NonNull RecyclerView schemeTaskRecycler,
      @NonNull QMUIAlphaTextView tvSchemeGold, @NonNull TextView tvSchemeTaskTitle) {
    this.rootView = rootView;
    this.clSchemeTask = clSchemeTask;
    this.schemeTaskRecycler = schemeTaskRecycler;
    this.tvSchemeGold = tvSchemeGold;
    this.tvSchemeTaskTitle = tvSchemeTaskTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSchemeTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSchemeTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; here parent only supplies layout parameters, and the
    // root is added below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.home_scheme_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSchemeTaskItemBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the id of the first missing one is reported.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the failed view's id. For
      // example, with tv_scheme_gold absent, two lookups pass, the third breaks, and the message
      // names tv_scheme_gold.
      id = R.id.cl_scheme_task;
      ConstraintLayout clSchemeTask = ViewBindings.findChildViewById(rootView, id);
      if (clSchemeTask == null) {
        break missingId;
      }

      id = R.id.scheme_task_recycler;
      RecyclerView schemeTaskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (schemeTaskRecycler == null) {
        break missingId;
      }

      id = R.id.tv_scheme_gold;
      QMUIAlphaTextView tvSchemeGold = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeGold == null) {
        break missingId;
      }

      id = R.id.tv_scheme_task_title;
      TextView tvSchemeTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeTaskTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new HomeSchemeTaskItemBinding((FrameLayout) rootView, clSchemeTask, schemeTaskRecycler,
          tvSchemeGold, tvSchemeTaskTitle);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
