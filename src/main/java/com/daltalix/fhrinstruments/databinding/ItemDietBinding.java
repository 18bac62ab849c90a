/*
 * Holds typed references to the views of the item_diet layout: a LinearLayout root with a
 * SportRecyclerView and two TextViews. Both inflate overloads turn the layout into views and end
 * in bind, and bind can also wrap a view tree that was inflated elsewhere. bind looks up each
 * required child by ID and either builds the holder or throws an exception naming the first ID it
 * could not find. As a result, every field of a returned holder is non-null.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.main.widget.SportRecyclerView;

/**
 * 饮食
 */
public final class ItemDietBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportRecyclerView sportRecyclerView;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvName;

  private ItemDietBinding(@NonNull LinearLayout rootView,
      @NonNull SportRecyclerView sportRecyclerView, @NonNull TextView tvCalorie,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.sportRecyclerView = sportRecyclerView;
    this.tvCalorie = tvCalorie;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot is
    // false so the returned view is the item root itself, which bind casts. Attaching is done by
    // hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so after a break the exception names the first missing
    // view. For example, if tv_calorie is absent, the message names tv_calorie and tv_name is
    // never looked up.
    missingId: {
      id = R.id.sport_recycler_view;
      SportRecyclerView sportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sportRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDietBinding((LinearLayout) rootView, sportRecyclerView, tvCalorie, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
