/*
 * Binds the fragment_shopping_mall_class layout, whose LinearLayout root is also exposed as
 * llClass, together with one required TextView; bind throws NullPointerException with the resource
 * name when that TextView is absent.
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

public final class FragmentShoppingMallClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView under a second name; bind assigns both from the one root.
   */
  @NonNull
  public final LinearLayout llClass;

  @NonNull
  public final TextView textview;

  private FragmentShoppingMallClassBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClass, @NonNull TextView textview) {
    this.rootView = rootView;
    this.llClass = llClass;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingMallClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingMallClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shopping_mall_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingMallClassBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when the TextView is present.
    LinearLayout llClass = (LinearLayout) rootView;

    int id = R.id.textview;
    TextView textview = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup no labelled block is needed; the id is already known when the message
    // is built.
    if (textview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentShoppingMallClassBinding((LinearLayout) rootView, llClass, textview);
  }
}
