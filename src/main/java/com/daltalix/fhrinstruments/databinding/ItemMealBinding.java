/*
 * Binds a layout whose LinearLayout root holds a FoodRecyclerView, an ImageView and two TextViews.
 * inflate delegates to bind, which checks the four ids in order. It either returns a wrapper
 * holding every child or throws naming the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bloodsugar.widget.FoodRecyclerView;

public final class ItemMealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The custom FoodRecyclerView type is enforced at lookup: if the element with id
   * food_recycler_view is another class, assigning the generic result throws ClassCastException.
   */
  @NonNull
  public final FoodRecyclerView foodRecyclerView;

  @NonNull
  public final ImageView imgMealType;

  @NonNull
  public final TextView tvMealTime;

  @NonNull
  public final TextView tvName;

  private ItemMealBinding(@NonNull LinearLayout rootView,
      @NonNull FoodRecyclerView foodRecyclerView, @NonNull ImageView imgMealType,
      @NonNull TextView tvMealTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.foodRecyclerView = foodRecyclerView;
    this.imgMealType = imgMealType;
    this.tvMealTime = tvMealTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against the parent without attaching, so it gets layout params from the
    // parent and the returned view is the item root, not the parent.
    View root = inflater.inflate(R.layout.item_meal, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run food_recycler_view, img_meal_type, tv_meal_time, tv_name; when several are
      // absent, the first in this order is the one reported.
      id = R.id.food_recycler_view;
      FoodRecyclerView foodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (foodRecyclerView == null) {
        break missingId;
      }

      id = R.id.img_meal_type;
      ImageView imgMealType = ViewBindings.findChildViewById(rootView, id);
      if (imgMealType == null) {
        break missingId;
      }

      id = R.id.tv_meal_time;
      TextView tvMealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMealTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemMealBinding((LinearLayout) rootView, foodRecyclerView, imgMealType, tvMealTime,
          tvName);
    }
    // The id is turned into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
