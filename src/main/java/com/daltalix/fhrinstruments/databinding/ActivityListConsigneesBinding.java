/*
 * Wraps the inflated activity_list_consignees layout, whose root is a RelativeLayout, and exposes
 * four required children: a TextView, two LinearLayouts and a RecyclerView. Either inflate
 * overload leads into bind. bind checks the ids in a fixed order and calls the private constructor
 * only when all four are found. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * All five references are final and set once, so one binding always points at one inflated tree.
 */
public final class ActivityListConsigneesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addRess;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llList;

  /**
   * Exposed so callers can attach an adapter and a layout manager. The binding does not configure
   * the RecyclerView itself.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every instance comes from bind after all four views have been found.
   */
  private ActivityListConsigneesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addRess, @NonNull LinearLayout llBottom, @NonNull LinearLayout llList,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addRess = addRess;
    this.llBottom = llBottom;
    this.llList = llList;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListConsigneesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListConsigneesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root. Attaching, when requested,
    // happens below.
    View root = inflater.inflate(R.layout.activity_list_consignees, parent, false);
    // Needs a non-null parent when the flag is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListConsigneesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups go in the order add_ress, ll_bottom, ll_list, recyclerView. If both ll_list and
      // recyclerView are absent, the error names ll_list.
      id = R.id.add_ress;
      TextView addRess = ViewBindings.findChildViewById(rootView, id);
      if (addRess == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout only after all four children are found. A root of another
      // type throws ClassCastException here.
      return new ActivityListConsigneesBinding((RelativeLayout) rootView, addRess, llBottom,
          llList, recyclerView);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
