/*
 * Binds the activity_product_details_item_recyclerview layout, whose root must be a
 * ConstraintLayout, to two LinearLayout and five TextView fields. inflate produces the root and
 * passes it to bind. bind looks up the seven children in field order and either builds the binding
 * or throws a NullPointerException naming the first missing id. getRoot returns the
 * ConstraintLayout that bind received.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityProductDetailsItemRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout endLinear;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView moneySymbol;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView tvGift;

  /**
   * Private and called only from bind. The five TextView parameters sit next to each other, so
   * their order must stay in step with the call in bind or values land in the wrong fields.
   */
  private ActivityProductDetailsItemRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout endLinear, @NonNull LinearLayout llName,
      @NonNull TextView moneySymbol, @NonNull TextView name, @NonNull TextView price,
      @NonNull TextView quantity, @NonNull TextView tvGift) {
    this.rootView = rootView;
    this.endLinear = endLinear;
    this.llName = llName;
    this.moneySymbol = moneySymbol;
    this.name = name;
    this.price = price;
    this.quantity = quantity;
    this.tvGift = tvGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsItemRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsItemRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params, while false keeps the return value the inflated root, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_product_details_item_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only below rootView. id is updated before each lookup, so a break leaves
   * the failing id for the message after the block.
   */
  @NonNull
  public static ActivityProductDetailsItemRecyclerviewBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.endLinear;
      LinearLayout endLinear = ViewBindings.findChildViewById(rootView, id);
      if (endLinear == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.money_symbol;
      TextView moneySymbol = ViewBindings.findChildViewById(rootView, id);
      if (moneySymbol == null) {
        break missingId;
      }

      // Example: with endLinear, ll_name and money_symbol present but name missing, id holds the
      // name id when the break runs, and price, quantity and tv_gift are never looked up.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The argument
      // order mirrors the constructor's.
      return new ActivityProductDetailsItemRecyclerviewBinding((ConstraintLayout) rootView,
          endLinear, llName, moneySymbol, name, price, quantity, tvGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
