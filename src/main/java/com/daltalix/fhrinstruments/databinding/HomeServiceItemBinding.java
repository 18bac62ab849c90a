/*
 * Gives typed access to the home_service_item layout: a ConstraintLayout root holding five
 * required child views. Callers inflate through either inflate method or pass an existing root to
 * bind. bind checks the children in declared order and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class HomeServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clService;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View lineService;

  @NonNull
  public final RecyclerView serviceRecycler;

  @NonNull
  public final TextView tvServiceMore;

  @NonNull
  public final TextView tvServiceTitle;

  private HomeServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clService, @NonNull View lineService,
      @NonNull RecyclerView serviceRecycler, @NonNull TextView tvServiceMore,
      @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.clService = clService;
    this.lineService = lineService;
    this.serviceRecycler = serviceRecycler;
    this.tvServiceMore = tvServiceMore;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching, when requested, is done by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeServiceItemBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the id of the first missing one is reported.
    int id;
    missingId: {
      // When several views are missing, only the first in this order is reported. For example,
      // with cl_service and line_service both absent, the message names cl_service.
      id = R.id.cl_service;
      ConstraintLayout clService = ViewBindings.findChildViewById(rootView, id);
      if (clService == null) {
        break missingId;
      }

      id = R.id.line_service;
      View lineService = ViewBindings.findChildViewById(rootView, id);
      if (lineService == null) {
        break missingId;
      }

      id = R.id.service_recycler;
      RecyclerView serviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecycler == null) {
        break missingId;
      }

      id = R.id.tv_service_more;
      TextView tvServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMore == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast requires the root to be a ConstraintLayout.
      return new HomeServiceItemBinding((ConstraintLayout) rootView, clService, lineService,
          serviceRecycler, tvServiceMore, tvServiceTitle);
    }
    // Converts the failing id into its resource name; the last assignment before the break left id
    // set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
