/*
 * Binds the fragment_shopping_mall_commodity layout. Both inflate overloads inflate it and call
 * bind, which looks up seven children (six TextViews and one QMUIRadiusImageView) in a fixed order
 * and builds the holder from them and the LinearLayout root. A missing id ends the lookups and
 * throws a NullPointerException naming that id, so no holder is ever built with a null field.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class FragmentShoppingMallCommodityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView money;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView unitString;

  /**
   * Private; the views arrive in the order bind finds them, and since six share the TextView type,
   * a misordered call would still compile while binding the wrong widgets.
   */
  private FragmentShoppingMallCommodityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView company, @NonNull TextView description, @NonNull TextView money,
      @NonNull QMUIRadiusImageView qmuiradiusImageview, @NonNull TextView textContent,
      @NonNull TextView textTitle, @NonNull TextView unitString) {
    this.rootView = rootView;
    this.company = company;
    this.description = description;
    this.money = money;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.unitString = unitString;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingMallCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the view is added before bind runs, so a bind
   * failure leaves it attached.
   */
  @NonNull
  public static FragmentShoppingMallCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shopping_mall_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingMallCommodityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if company and description are found but money is not, the break leaves id
    // equal to R.id.money, the four later ids are never looked up, and the message names money.
    missingId: {
      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageview;
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.unitString;
      TextView unitString = ViewBindings.findChildViewById(rootView, id);
      if (unitString == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven lookups succeed; any other
      // root type throws ClassCastException at this point.
      return new FragmentShoppingMallCommodityBinding((LinearLayout) rootView, company, description,
          money, qmuiradiusImageview, textContent, textTitle, unitString);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
