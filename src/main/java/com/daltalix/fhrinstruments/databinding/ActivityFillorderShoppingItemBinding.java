/*
 * Gives typed access to the views of activity_fillorder_shopping_item: a RelativeLayout root
 * holding a QMUIRadiusImageView, a RecyclerView and two TextViews. Both inflate overloads end in
 * bind, which checks each child by id and builds the instance only when all four exist. The fields
 * are final and are assigned only in the private constructor, so a binding never holds a null
 * view. Setting up the RecyclerView's adapter and layout manager is left to the code that uses the
 * binding.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ActivityFillorderShoppingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  @NonNull
  public final RecyclerView recyclerViewShopping;

  @NonNull
  public final TextView shoppingTitle;

  @NonNull
  public final TextView tips;

  private ActivityFillorderShoppingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRadiusImageView qmuiradiusImageview,
      @NonNull RecyclerView recyclerViewShopping, @NonNull TextView shoppingTitle,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.recyclerViewShopping = recyclerViewShopping;
    this.shoppingTitle = shoppingTitle;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillorderShoppingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so layout params from a container are not applied until
    // the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillorderShoppingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and the root is added afterwards only on request, so
    // bind sees the layout root rather than the parent; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fillorder_shopping_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillorderShoppingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path, with id still holding the id of the view that was not found.
    missingId: {
      id = R.id.qmuiradiusImageview;
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      id = R.id.recyclerView_shopping;
      // findChildViewById is generic, so assigning its result to RecyclerView casts it; a view of
      // another class under this id throws ClassCastException here, not the missing-view error.
      RecyclerView recyclerViewShopping = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShopping == null) {
        break missingId;
      }

      id = R.id.shopping_title;
      TextView shoppingTitle = ViewBindings.findChildViewById(rootView, id);
      if (shoppingTitle == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast fails for any other root class even when every
      // child is present.
      return new ActivityFillorderShoppingItemBinding((RelativeLayout) rootView, qmuiradiusImageview,
          recyclerViewShopping, shoppingTitle, tips);
    }
    // Only breaks reach this point; the int id becomes its resource name so the message shows, for
    // example, the tips id by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
