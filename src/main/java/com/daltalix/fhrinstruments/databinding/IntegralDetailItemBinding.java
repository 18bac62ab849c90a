/*
 * Binds the integral_detail_item layout, a RelativeLayout with three TextViews exposed as
 * createTime, name and quantity. inflate creates the view without attaching it, unless asked, and
 * passes it to bind. bind resolves each child by ID in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first ID not found. The instance only stores these
 * view references.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Instances exist only after bind has found all three children, so none of the TextView fields is
 * null.
 */
public final class IntegralDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quantity;

  private IntegralDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createTime, @NonNull TextView name, @NonNull TextView quantity) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.name = name;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegralDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView call below, which uses parent and so needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.integral_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as createTime, name, quantity, and a null result breaks out with id still
    // holding that step's ID. If name and quantity were both absent, the message would name name.
    missingId: {
      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new IntegralDetailItemBinding((RelativeLayout) rootView, createTime, name, quantity);
    }
    // The numeric id is converted to its resource name so that the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
